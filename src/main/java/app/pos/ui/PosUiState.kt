/*
 * Holds one immutable snapshot of the point-of-sale screen: line items, item browsing by category
 * or search, the customer, the running totals and a conflicting order.
 */
package app.pos.ui

import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

data class PosUiState(
    val lineItems: List<ReceiptLine> = emptyList(),
    val currency: String = "USD",
    @JvmField
    val customer: Customer? = null,
    val selectedCategoryId: String? = null,
    val searchQuery: String = "",
    val isSearchMode: Boolean = false,
    val filteredItems: List<Item> = emptyList(),
    val categories: List<Any?> = emptyList(),
    val availableCurrencies: List<Any?> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val totalQuantity: BigDecimal = BigDecimal.ZERO,
    val conflictOrder: Order? = null,
)
