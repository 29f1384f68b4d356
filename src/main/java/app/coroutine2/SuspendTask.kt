package app.coroutine2

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.fragment.app.FragmentActivity
import app.checkout.OrdersListViewModel
import app.pos.ui.PaymentUiState
import app.pos.ui.PaymentViewModel
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Order

/** SuspendTask under the name that PaymentScreen, PendingInvoicesAction and app/animation give it. */
typealias g2_2 = SuspendTask

/**
 * The suspend blocks that R8 merged into one class, chosen by [kind]; [first], [second] and
 * [third] are the values the block closes over. Kinds 23 and 25 are the effects with which the POS
 * and payment screens show a new error message in their snackbar and then clear it from the view
 * model's state, so the same message shows again if it comes back. Kind 19 is the print action of
 * a stowed order's card (PendingInvoicesAction kind 1): the orders list view model prints the
 * order with the activity that holds the list. Kind 20 is the held-orders cancel dialog's confirm
 * (ActionLambda 5): the order is cancelled and the selection cleared. The kinds that nothing in
 * the program builds or that have no target in the tree (11 is built only by a grab-bag branch
 * that nothing builds, 18 only by an unbuilt block, 26 by PaymentViewModel.launchAction, which nothing calls),
 * the library's block 12 and the library's scroll blocks (14, 15) throw.
 */
class SuspendTask(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, null, completion, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            23 -> {
                val hostState = first as SnackbarHostState
                val viewModel = second as PosViewModel
                val message = ((third as State<*>).value as PosUiState).errorMessage
                if (message.isNotBlank()) {
                    hostState.showSnackbar(message)
                    viewModel.state.value = viewModel.state.value.copy(errorMessage = "")
                }
            }
            25 -> {
                val hostState = first as SnackbarHostState
                val viewModel = second as PaymentViewModel
                val message = ((third as State<*>).value as PaymentUiState).errorMessage
                if (message.isNotBlank()) {
                    hostState.showSnackbar(message)
                    viewModel.uiState.value = viewModel.uiState.value.copy(errorMessage = "")
                }
            }
            19 -> {
                val viewModel = first as OrdersListViewModel
                viewModel.printOrder(second as Order, third as FragmentActivity)
            }
            20 -> {
                // The cancel dialog's confirm: the order is cancelled, then the selection that
                // shows the dialog is cleared, whatever the result.
                val viewModel = first as OrdersListViewModel
                viewModel.cancelOrder(second as Order)
                (third as MutableState<Any?>).value = null
            }
            else -> throw IllegalArgumentException("SuspendTask kind $kind")
        }
    }
}
