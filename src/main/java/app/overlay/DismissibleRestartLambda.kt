package app.overlay

import androidx.compose.runtime.Composer
import app.pos.ui.showScaleAlphaDialog

/**
 * The restart of a lowered dialog with a dismiss and a result callback: the composer runs it again
 * with those and the flags it was called with, marked as forced. [kind] 1 is the loyalty-card
 * scanner dialog (showScaleAlphaDialog); the tree builds no other kind.
 */
class DismissibleRestartLambda(
    private val onDismiss: () -> Unit,
    private val callback: ((Any?) -> Unit)?,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            1 -> showScaleAlphaDialog(onDismiss, callback, composer as Composer, p2.b_2.A(changed or 1))
            else -> throw IllegalArgumentException("kind $kind is not built in the tree")
        }
        return Unit
    }
}
