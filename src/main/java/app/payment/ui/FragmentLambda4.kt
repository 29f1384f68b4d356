package app.payment.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import app.fiscal4.CertTestUseCase
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.ui.pos.POSFragment

/**
 * The submit button of the POS screen's order-name dialog (the one that opens when an order is
 * submitted with no customer): closes the dialog and submits the order under the table name that
 * was typed. An open order already kept under that name lands in [pendingOrder] and opens the
 * dialog behind [existingOrderVisible] instead.
 */
class FragmentLambda4(
    @JvmField val fragment: POSFragment,
    @JvmField val pendingOrder: MutableState<Order?>,
    @JvmField val nameDialogVisible: MutableState<Boolean>,
    @JvmField val existingOrderVisible: MutableState<Boolean>,
) : (Any?) -> Unit {

    override fun invoke(tableName: Any?) {
        POSFragment.setBoolState(nameDialogVisible, false)
        fragment.lifecycleScope.launch {
            CertTestUseCase().submitOrderFlow(fragment, tableName as String, pendingOrder, existingOrderVisible)
        }
    }
}
