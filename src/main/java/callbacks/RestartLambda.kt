package callbacks

import androidx.compose.runtime.Composer
import app.printer3.printerSection

/**
 * The restart of a lowered settings section: the composer runs it again with the arguments that
 * it captured and the flags it was called with, marked as forced. [kind] 2 is the receipt printer
 * card (printerSection); the tree builds no other kind. app.currency.ui.ActionContentWithFlag,
 * out of the build, holds the same restart with two more kinds.
 */
class RestartLambda(
    private val label: String,
    private val onChange: (String) -> Unit,
    private val flag: Boolean,
    private val onFlagChange: (Boolean) -> Unit,
    private val modifier: b3.t_2?,
    private val changed: Int,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            2 -> printerSection(p2.b_2.A(changed or 1), modifier, label, onChange, onFlagChange, composer as Composer, flag)
            else -> throw IllegalArgumentException("kind $kind is not built in the tree")
        }
        return Unit
    }
}
