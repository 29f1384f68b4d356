/*
 * Collects a flow of ApiResult values and acts on each one. A Success records a PRINTED action for
 * the order and printer through the fragment's POS view model, an ErrorStatus is logged with its
 * message, and any other result is dropped.
 */
package app.pos.ui

import android.util.Log
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.Action
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.pos.POSFragment

class AutoPrintOrder(
    private val fragment: POSFragment,
    private val order: Order,
    private val printerId: String?,
    private val index: Int
) :
    FlowCollector<ApiResult<*>> {
    /**
     * Every value the flow emits is passed to autoPrint in the order it arrives.
     */
    override suspend fun emit(value: ApiResult<*>) = autoPrint(value)

    // Marks the order as printed when the print succeeded, logs the error otherwise.
    suspend fun autoPrint(result: ApiResult<*>) {
        if (result is Success) {
            fragment.posViewModel.recordAction(order.uuid, printerId, Action.PRINTED)
        } else if (result is ErrorStatus) {
            Log.e("POSFragment", "Failed to auto-print order: " + result.message)
        }
    }
}
