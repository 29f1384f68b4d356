package app.canteen.ui

import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import java.math.BigDecimal

/**
 * One snapshot of the screen. Each loader replaces it with a copy() of the current value that
 * changes only its own fields. Null totals, customer, selections and scanError mean not set.
 */
data class CanteenPosUiState(
    val lineItems: List<ReceiptLine>,
    val currency: String,
    val customer: Customer?,
    val totalAmount: BigDecimal?,
    val totalQuantity: BigDecimal?,
    val availableCurrencies: List<String>,
    val categories: List<String>,
    val selectedCategory: String?,
    val categoryItems: List<Item>,
    val visitedCategoryIds: Set<String>,
    val favouriteItemIds: Set<String>,
    val favouriteItems: List<Item>,
    val combos: List<Combo>,
    val selectedCombo: Combo?,
    val showingAllItems: Boolean,
    val showingFavourites: Boolean,
    val showingCombos: Boolean,
    val isLoading: Boolean,
    val errorMessage: String,
    val flashingItemId: String?,
    val flashIsAdd: Boolean,
    val scanError: String?
)
