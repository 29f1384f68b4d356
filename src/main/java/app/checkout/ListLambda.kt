package app.checkout

import app.coroutine.ListIndexLambda
import kotlin.jvm.internal.Ref.IntRef as t_2
import net.lorsavia.zw.wiiva.domain.model.Order
import coroutines.x_2
import p1.n_2
import p1.o_2
import p1.a
import app.bridge2.o2_2
import app.bridge2.y0_2
import r1.g_2
import app.receipt2.ReceiptListItem
import u6.v_2
import y3.l0_2
import y3.o0_2
import y3.r_2
import y3.w0_2
import y3.x0_2
import y3.i

/**
 * The field names fit branch 0 only. In the other branch, the same fields hold measurables,
 * placeables, the measure scope, the size limits and the arrangement.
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
                val ordersListViewModel = this.viewModel as OrdersListViewModel
                val selectedState = selectedOrderState as y0_2<Any?>
                val container = receiver as g_2
                // The orders list is read once, so the count, the key lambda and the item content
                // all use the same list in this pass. An empty list gives a count of 0.
                val uiState = state.value as OrdersListUiState
                val orders = uiState.orders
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
            else -> {
                // placeables is indexed in step with measurables. It needs at least as many
                // entries as measurables, or get() throws IndexOutOfBoundsException.
                val measurables = stateHolder as Array<x0_2?>
                val placeables = onOrderSelected as List<*>
                val measureScope: r_2 = viewModelOwner as o0_2
                val maxCrossAxisSize = layoutContent as t_2
                val maxMainAxisSize = viewModel as t_2
                val arrangement = selectedOrderState as o_2
                val placeableScope = receiver as w0_2
                var index = 0
                for (measurable in measurables) {
                    // A null entry in measurables fails the non-null cast and throws.
                    n_2.b(
                        placeableScope,
                        measurable as x0_2,
                        placeables[index] as l0_2,
                        measureScope.layoutDirection,
                        maxCrossAxisSize.element,
                        maxMainAxisSize.element,
                        arrangement.a
                    )
                    index += 1
                }
                return Unit
            }
        }
    }
}
