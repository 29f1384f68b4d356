package app.pos.ui

import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * Point-of-sale screen snapshot, replaced via copy(). Defaults give an empty cart with zero total
 * and quantity in USD, no customer and no conflictOrder.
 */
data class POSUiState(
    val lineItems: List<Any?> = emptyList(),
    val currency: String = "USD",
    val customer: Customer? = null,
    val selectedCategoryId: String? = null,
    val searchQuery: String = "",
    val isSearchMode: Boolean = false,
    val filteredItems: List<Any?> = emptyList(),
    val categories: List<Any?> = emptyList(),
    val availableCurrencies: List<Any?> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String = "",
    val totalAmount: BigDecimal = BigDecimal.ZERO,
    val totalQuantity: BigDecimal = BigDecimal.ZERO,
    val conflictOrder: Order? = null,
)
