/*
 * A no-argument click action that starts a coroutine for one of two cases, chosen by kind. Kind 0
 * is built from a receipt: it resolves an identifier for that receipt and launches q0_2 on the
 * view model's viewModelScope. Kind 1 is built from an order and launches g2_2 on the given
 * CoroutineScope. The private constructor stores everything in untyped slots and invoke casts them
 * back, so each slot must hold the type its kind expects.
 */
package app.receipt2

import androidx.lifecycle.q0_2
import androidx.lifecycle.viewModelScope

import app.coroutine2.g2_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

import app.checkout.OrdersListViewModel as OrdersViewModel

import u6.v_2

class PendingInvoicesAction private constructor(
    val kind: Int,
    val navigator : v_2,
    val owner : Any,
    val item: Any,
    val callback : Any,
) : () -> Unit {

    constructor(
        viewModel: PendingInvoicesViewModel,
        receipt: Receipt,
        navigator: v_2,
        onNavigateToDetail: Function1<*, *>,
    ) : this(0, navigator, viewModel, receipt, onNavigateToDetail)

    /**
     * The slots differ from kind 0: owner holds the scope, item holds the orders view model and
     * callback holds the order.
     */
    constructor(
        navigator: v_2,
        coroutineScope: CoroutineScope,
        ordersViewModel: OrdersViewModel,
        order: Order,
    ) : this(1, navigator, coroutineScope, ordersViewModel, order)

    override fun invoke(): Unit {
        when(kind) {
            0 -> {
                val viewModel : PendingInvoicesViewModel = owner as PendingInvoicesViewModel
                val receipt : Receipt = item as Receipt
                val onNavigateToDetail = callback as Function1<*, *>
                var uuid: String? = receipt.uuid
                // Falls back to the numeric id when the receipt has no uuid
                if (uuid == null) {
                    val id = receipt.id
                    if (id != null) {
                        // For example, a receipt with no uuid and id 42 is launched with "42"; if
                        // it has neither, nothing is launched.
                        uuid = id.toString()
                    } else {
                        uuid = null
                    }
                    if (uuid == null) {
                        return
                    }
                }
                viewModel.viewModelScope.launch(block = q0_2(viewModel, uuid, receipt, navigator, onNavigateToDetail, null, 2) as suspend CoroutineScope.() -> Unit)
                return
            }
            else -> {
                val coroutineScope = owner as CoroutineScope
                val ordersViewModel = item as OrdersViewModel
                val order = callback as Order
                coroutineScope.launch(block = g2_2(ordersViewModel, order, navigator, null, 19))
                return
            }
        }
    }
}
