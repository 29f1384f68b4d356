/*
 * Holds the whole screen state of the canteen point of sale as one immutable value: the cart lines
 * and totals, the chosen currency and customer, the category, favourite and combo lists with their
 * selections, which panel is showing, and the loading, error, flash and scan feedback. Code such
 * as CanteenPosLoadCoroutine never changes a state in place; it builds a new one with copy and
 * assigns it to the view model's uiState. The companion adds a static copy that takes every field
 * at once and uses a bit mask to choose which fields keep their old value.
 */
package app.canteen.ui

import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import java.math.BigDecimal

/**
 * Every field before availableItems has no default, so each construction must pass all twenty-two
 * of them, while the last seven may be left out.
 */
data class CanteenPosUiState(
    val lineItems: List<ReceiptLine>,
    @JvmField
    val currency: String,
    val customer: Customer?,
    val totalAmount: BigDecimal?,
    val totalQuantity: BigDecimal?,
    val availableCurrencies: List<String>,
    val categories: List<String>,
    @JvmField
    val selectedCategory: String?,
    val categoryItems: List<Item>,
    val visitedCategoryIds: Set<String>,
    val favouriteItemIds: Set<String>,
    @JvmField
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
    val scanError: String?,
    /** The items of the combo being picked (CanteenPosActions 1), and whether its picker shows. */
    val availableItems: List<Any?> = emptyList(),
    val isComboPickerOpen: Boolean = false,
    /** The item whose line was last changed, and whether that change added to it. */
    val selectedItemId: String? = null,
    val isItemAdded: Boolean = false,
    /** The item search text, and whether the cart and the filter panels are open. */
    val searchQuery: String = "",
    val isCartExpanded: Boolean = false,
    val isFilterExpanded: Boolean = false,
) {
    companion object {
        /**
         * copy() in the static form that the compiled Java callers (ListCollector,
         * StateUpdateAction) call: the state, a value for each field in order, and a mask in which
         * a set bit keeps the state's own value of that field (bit 0 lineItems to bit 21
         * scanError).
         */
        @JvmStatic
        fun `copy$default`(
            state: CanteenPosUiState, lineItems: List<ReceiptLine>?, currency: String?, customer: Customer?,
            totalAmount: BigDecimal?, totalQuantity: BigDecimal?, availableCurrencies: List<String>?,
            categories: List<String>?, selectedCategory: String?, categoryItems: List<Item>?,
            visitedCategoryIds: Set<String>?, favouriteItemIds: Set<String>?, favouriteItems: List<Item>?,
            combos: List<Combo>?, selectedCombo: Combo?, showingAllItems: Boolean, showingFavourites: Boolean,
            showingCombos: Boolean, isLoading: Boolean, errorMessage: String?, flashingItemId: String?,
            flashIsAdd: Boolean, scanError: String?, mask: Int,
        ): CanteenPosUiState {
            // Bit n of mask keeps the state's own value of the nth field, e.g. mask 5 (binary 101)
            // keeps lineItems and customer and takes every other field from the arguments, while
            // mask 4194303 (all 22 bits set) returns a copy equal to the state.
            fun keep(bit: Int) = (mask and (1 shl bit)) != 0
            // Where a bit is clear, the !! on non-null fields throws NullPointerException if the
            // argument is null, while nullable fields take the argument as given, so a null clears
            // them; availableItems through isFilterExpanded sit outside the mask and always keep
            // the state's values, and bits above 21 are ignored.
            return state.copy(
                lineItems = if (keep(0)) state.lineItems else lineItems!!,
                currency = if (keep(1)) state.currency else currency!!,
                customer = if (keep(2)) state.customer else customer,
                totalAmount = if (keep(3)) state.totalAmount else totalAmount,
                totalQuantity = if (keep(4)) state.totalQuantity else totalQuantity,
                availableCurrencies = if (keep(5)) state.availableCurrencies else availableCurrencies!!,
                categories = if (keep(6)) state.categories else categories!!,
                selectedCategory = if (keep(7)) state.selectedCategory else selectedCategory,
                categoryItems = if (keep(8)) state.categoryItems else categoryItems!!,
                visitedCategoryIds = if (keep(9)) state.visitedCategoryIds else visitedCategoryIds!!,
                favouriteItemIds = if (keep(10)) state.favouriteItemIds else favouriteItemIds!!,
                favouriteItems = if (keep(11)) state.favouriteItems else favouriteItems!!,
                combos = if (keep(12)) state.combos else combos!!,
                selectedCombo = if (keep(13)) state.selectedCombo else selectedCombo,
                showingAllItems = if (keep(14)) state.showingAllItems else showingAllItems,
                showingFavourites = if (keep(15)) state.showingFavourites else showingFavourites,
                showingCombos = if (keep(16)) state.showingCombos else showingCombos,
                isLoading = if (keep(17)) state.isLoading else isLoading,
                errorMessage = if (keep(18)) state.errorMessage else errorMessage!!,
                flashingItemId = if (keep(19)) state.flashingItemId else flashingItemId,
                flashIsAdd = if (keep(20)) state.flashIsAdd else flashIsAdd,
                scanError = if (keep(21)) state.scanError else scanError,
            )
        }
    }
}
