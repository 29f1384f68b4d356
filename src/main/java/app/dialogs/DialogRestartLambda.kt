package app.dialogs

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.pos.ui.showFetchOrderDialog

/**
 * The restart of a lowered dialog: the composer runs it again with the arguments that it captured
 * and the flags it was called with, marked as forced. [kind] 12 is the POS fetch-order dialog
 * (showFetchOrderDialog); the tree builds no other kind.
 */
class DialogRestartLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val modifier: Modifier,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            12 -> showFetchOrderDialog(
                first as () -> Unit, second as (Any?) -> Unit, third as () -> Unit, modifier, composer as Composer,
                p2.b_2.A(changed or 1),
            )
            else -> throw IllegalArgumentException("kind $kind is not built in the tree")
        }
        return Unit
    }
}
