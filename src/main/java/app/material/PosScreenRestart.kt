package app.material

import android.app.Activity
import androidx.compose.runtime.Composer
import app.pos.ui.PosViewModel
import app.pos.ui.showPosScreen

/**
 * The restart of the POS screen (showPosScreen): the composer runs it again with the arguments
 * that it captured and the flags it was called with, marked as forced.
 */
class PosScreenRestart(
    private val viewModel: PosViewModel,
    private val onNavigateBack: () -> Unit,
    private val onNavigateToCustomerList: () -> Unit,
    private val onShowPaymentDialog: () -> Unit,
    private val onShowSubmitOrderDialog: () -> Unit,
    private val onShowFetchOrderDialog: () -> Unit,
    private val activity: Activity?,
    private val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        showPosScreen(
            viewModel, onNavigateBack, onNavigateToCustomerList, onShowPaymentDialog, onShowSubmitOrderDialog,
            onShowFetchOrderDialog, activity, composer as Composer, p2.b_2.A(changed or 1),
        )
        return Unit
    }
}
