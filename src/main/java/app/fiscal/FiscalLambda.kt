package app.fiscal

import app.checkout.OrdersListViewModel
import app.gallery.callbacks.CoroutineActionHandler
import app.integrations.ViewModelLoadLambda
import app.pos.ui.toOrder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

/**
 * Coroutine bodies that the screens launch in a view model's scope; kind selects the body, target
 * is the view model and arg its argument. Kind 11 (SuspendLambdaTask 13, for OrdersListFragment)
 * loads the organisation's open orders into the orders list and keeps them current; the other
 * kinds the tree names (4, in UnbuiltSuspendLambdaTasks) stay out of the build with their caller.
 */
class FiscalLambda(
    private val target: Any?,
    private val arg: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form the launches build it in, with an unused completion slot. */
    constructor(target: Any?, arg: Any?, completion: Continuation<*>?, kind: Int) : this(target, arg, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            11 -> {
                val viewModel = target as OrdersListViewModel
                viewModel._uiState.value = viewModel._uiState.value.copy(isLoading = true, errorMessage = "")
                val orders = viewModel.orderRepository.observeOrders(arg as String?).map { list -> list.map { it.toOrder() } }
                // A failing read ends in ViewModelLoadLambda 5, which clears loading and shows the
                // error; each list goes to the state through CoroutineActionHandler 12.
                qo.p_2(orders, ViewModelLoadLambda(viewModel, null, 5)).collect(CoroutineActionHandler(12, viewModel))
            }
            else -> throw IllegalArgumentException("FiscalLambda kind $kind")
        }
    }
}
