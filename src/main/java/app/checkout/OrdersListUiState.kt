/*
 * Immutable state read by the orders list: its orders, a loading flag and error text.
 */
package app.checkout

import net.lorsavia.zw.wiiva.domain.model.Order

data class OrdersListUiState(
    val orders: List<Order>,
    val isLoading: Boolean,
    val errorMessage: String,
)
