package app.shared

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.pos.ui.showSubmitOrderDialog
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * The restart of the POS submit-order dialog (showSubmitOrderDialog): the composer runs it again
 * with the arguments that it captured and the flags it was called with, marked as forced.
 */
class SubmitOrderDialogRestart(
    private val onDismiss: () -> Unit,
    private val onSubmit: (Any?) -> Unit,
    private val onCombine: () -> Unit,
    private val onUseDifferentName: () -> Unit,
    private val order: Order?,
    private val modifier: Modifier,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        showSubmitOrderDialog(
            onDismiss, onSubmit, onCombine, onUseDifferentName, order, modifier, composer as Composer,
            p2.b_2.A(changed or 1),
        )
        return Unit
    }
}
