/*
 * Submits the current order to its table and clears the shown order on success. When a stored flag
 * is set, it fetches the table's order again and prints its receipt. Failures, whether returned or
 * thrown, are logged and end the loading state.
 */
package app.pos.ui

import android.util.Log
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.pos.POSFragment

/**
 * Merges the current order into the order of its table. When auto-print is on, the
 * merged order is loaded again and its receipt is printed.
 */
class CombineOrderCoroutine(
    private val fragment: POSFragment,
    private val orderDetails: MutableState<Order?>,
    private val isLoading: MutableState<Boolean>,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Without a signed-in user or a current order, nothing is submitted.
            val userId = fragment.userRepository.getCurrentUserId() ?: return
            val order = orderDetails.value ?: return
            val result = fragment.posViewModel.submitOrder(order.tableName, userId, order, true)
            // A failed result stops here, so the order stays on screen.
            if (result.isFailure) {
                Log.e("POSFragment", "Error combining order: " + result.exceptionOrNull()?.message)
                POSFragment.setLoading(isLoading, false)
                return
            }
            // Loading ends before printing starts.
            POSFragment.setLoading(isLoading, false)
            orderDetails.value = null
            val autoPrint = fragment.preferencesRepository.loadTemplates()
            if (!autoPrint) {
                return
            }
            // The branch falls back to "local" when none is stored.
            val branchId = fragment.preferencesRepository.loadLogs() ?: "local"
            // The order is refetched by table name so the receipt shows the merged order.
            val updatedOrder = fragment.orderRepository.fetchOrder(order.tableName, branchId)?.toOrder() ?: return
            // The collector below gets 0 for variant 0 and 3 for any other, such as 2.
            val receipt = POSFragment.buildReceipt(fragment, updatedOrder)
            // Each variant reports the print progress through its own collector.
            fragment.printReceiptUseCase.printReceipt(receipt, fragment.requireActivity())
                .collect(AutoPrintOrder(fragment, updatedOrder, userId, if (variant == 0) 0 else 3))
        } catch (e: Exception) {
            // Any exception, including one from printing, also ends loading.
            Log.e("POSFragment", "Error in combine order flow", e)
            POSFragment.setLoading(isLoading, false)
        }
    }
}
