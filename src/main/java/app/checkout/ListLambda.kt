/*
 * Lays out the held-orders list. invoke reads the current OrdersListUiState from the state holder,
 * then gives the container an item count, a key lambda and a content slot, all built from the same
 * orders snapshot. The constructor's seven values are cast only when invoke runs, so a value of
 * the wrong type fails there with ClassCastException.
 */
package app.checkout

import app.coroutine.ListIndexLambda
import net.lorsavia.zw.wiiva.domain.model.Order
import coroutines.x_2
import app.bridge2.o2_2
import app.bridge2.y0_2
import r1.g_2
import r1.o
import app.receipt2.ReceiptListItem
import u6.v_2

/**
 * Branch 0 is the held-orders list's items (orderitems.OrdersListContent builds it). The other
 * branch, the library's placement of a row or column's children, which nothing builds, stands in
 * LibraryListLambdas, out of the build, and throws here.
 */
class ListLambda(
    @JvmField val stateHolder: Any,
    @JvmField val onOrderSelected: Any,
    @JvmField val viewModelOwner: Any,
    @JvmField val layoutContent: Any,
    @JvmField val viewModel: Any,
    @JvmField val selectedOrderState: Any,
    @JvmField val index: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?): Any? {
        when (index) {
            0 -> {
                val state = stateHolder as o2_2<Any?>
                val onSelected = onOrderSelected as Function1<Order, Unit>
                val viewModel = viewModelOwner as v_2
                val content = layoutContent as x_2
                // this. is needed because the local viewModel above shadows the field and holds
                // the v_2 cast instead.
                val ordersListViewModel = this.viewModel as OrdersListViewModel
                val selectedState = selectedOrderState as y0_2<Any?>
                val container = receiver as g_2
                // A null value throws NullPointerException here, because the target type is
                // non-null.
                val uiState = state.value as OrdersListUiState
                val orders = uiState.orders
                // count, keyLambda and listItem all use this one orders list, so they agree with
                // each other; an empty list gives count 0.
                val count = orders.size
                val keyLambda = ListIndexLambda(7, orders)
                val listItem = ReceiptListItem(
                    orders,
                    onSelected,
                    viewModel,
                    content,
                    ordersListViewModel,
                    selectedState
                )
                val content1 = x2.b_2(listItem, true, 802480018)
                container.o(count, null, keyLambda, content1)
                return Unit
            }
            else -> throw IllegalArgumentException("ListLambda index $index: library placement, moved to LibraryListLambdas")
        }
    }
}
