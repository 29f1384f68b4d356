/*
 * Applies the canteen POS screen's single-argument UI events to the view model. The caseId fixed
 * at construction chooses the action. Receipt edits read receiptState.value, build a changed copy
 * and write it back in one assignment, then call recalculateTotals when line items changed. Combo,
 * activation and payment work runs in coroutines launched in viewModelScope, so that work is tied
 * to the view model's lifetime. The argument is cast without a check in each case, so a caller
 * must pass the type its caseId expects or a ClassCastException is thrown.
 */
package app.canteen.ui

import app.canteen.ui.CanteenViewModel as CanteenPosViewModel
import androidx.lifecycle.viewModelScope
import app.fiscal4.ActivationTask
import app.fiscal4.PaymentCoroutine
import java.math.BigDecimal
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine

// Single-argument action callbacks of the canteen POS screen.
class CanteenPosActions(
    @JvmField val viewModel: CanteenPosViewModel,
    @JvmField val caseId: Int,
) : Function1<Any, Unit> {

    /**
     * caseId 0 removes a line, 1 picks a combo, 2 adds combo items, 3 and 5 launch a
     * PaymentCoroutine, 4 decrements an item, 6 runs a search, and any other value selects a
     * category.
     */
    override fun invoke(p1: Any) {
        when (caseId) {
            0 -> {
                val index = p1 as Int
                viewModel.receiptState.value.let { state ->
                    if (index >= 0 && index < state.lineItems.size) {
                        val updated = state.lineItems.toMutableList()
                        updated.removeAt(index)
                        // The remaining lines are renumbered from 1 so the numbers stay
                        // contiguous; removing index 1 from lines numbered 1, 2, 3 leaves two
                        // lines numbered 1 and 2.
                        var lineNum = 1
                        for (i in updated.indices) {
                            updated.set(i, (updated.get(i) as ReceiptLine).copy(receiptLineNo = lineNum))
                            lineNum++
                        }
                        viewModel.receiptState.value = state.copy(lineItems = updated)
                        viewModel.recalculateTotals()
                    }
                }
            }
            1 -> {
                val combo = p1 as Combo
                val allItems = viewModel.itemsFlow.value
                val filtered = ArrayList<Any?>()
                for (item in allItems) {
                    // Keeps only the items whose uuid is listed in the combo, in itemsFlow order;
                    // a combo with no itemIds yields an empty availableItems list.
                    if (combo.itemIds.contains((item as Item).uuid)) {
                        filtered.add(item)
                    }
                }
                viewModel.receiptState.value.let { state ->
                    viewModel.receiptState.value = state.copy(
                        availableItems = filtered,
                        selectedCombo = combo,
                        isComboPickerOpen = false,
                    )
                }
            }
            2 -> viewModel.viewModelScope.launch { ActivationTask().addComboItems(viewModel, p1 as Combo) }
            3 -> viewModel.viewModelScope.launch(block = PaymentCoroutine(viewModel, p1 as Item, null, 23))
            4 -> {
                val item = p1 as Item
                val state = viewModel.receiptState
                val current = state.value
                // Lines are matched by receiptLineName, not by id, so only the first line with
                // that name is affected; with no match nothing is written.
                val idx = current.lineItems.indexOfFirst { (it as ReceiptLine).receiptLineName == item.receiptLineName }
                if (idx >= 0) {
                    val line = current.lineItems.get(idx) as ReceiptLine
                    val qty = line.receiptLineQuantity
                    val mutated: MutableList<ReceiptLine>
                    // A quantity above one is decremented and its total recomputed; for example,
                    // quantity 3 at price 2.50 becomes 2 with total 5.00. A quantity of 1 or less
                    // removes the line and renumbers the rest.
                    if (qty.compareTo(BigDecimal.ONE) > 0) {
                        val newQty = line.receiptLineQuantity.subtract(BigDecimal.ONE)
                        mutated = current.lineItems.toMutableList()
                        // A missing price makes the new line total zero.
                        val price = line.receiptLinePrice ?: BigDecimal.ZERO
                        mutated.set(idx, line.copy(receiptLineQuantity = newQty, receiptLineTotal = newQty.multiply(price)))
                    } else {
                        mutated = current.lineItems.toMutableList()
                        mutated.removeAt(idx)
                        var lineNum = 1
                        for (i in mutated.indices) {
                            mutated.set(i, (mutated.get(i) as ReceiptLine).copy(receiptLineNo = lineNum))
                            lineNum++
                        }
                    }
                    // selectedItemId is set and isItemAdded cleared in the same write as the line
                    // change.
                    state.value = current.copy(lineItems = mutated, selectedItemId = item.uuid, isItemAdded = false)
                    viewModel.recalculateTotals()
                }
            }
            5 -> {
                val tag = p1 as String
                viewModel.viewModelScope.launch(block = PaymentCoroutine(viewModel, tag, null, 24))
            }
            6 -> {
                val query = p1 as String
                // Filtering runs before the state write; the search also clears the selected combo
                // and closes the cart, filter and combo picker.
                viewModel.filterItemsByCategory(query)
                viewModel.receiptState.value.let { state ->
                    viewModel.receiptState.value = state.copy(
                        searchQuery = query,
                        selectedCombo = null,
                        isCartExpanded = false,
                        isFilterExpanded = false,
                        isComboPickerOpen = false,
                    )
                }
            }
            else -> {
                val categoryId = p1 as String
                val state = viewModel.receiptState
                val selectedIds = viewModel.selectedCategoryIds
                // The check keeps each category id in selectedCategoryIds at most once.
                if (!selectedIds.contains(categoryId)) {
                    selectedIds.add(categoryId)
                }
                // visitedCategoryIds is rebuilt with plus and written back; refreshCategoryFilter
                // then reapplies filtering with the updated selection.
                val updatedVisited = state.value.visitedCategoryIds + categoryId
                state.value = state.value.copy(visitedCategoryIds = updatedVisited)
                viewModel.refreshCategoryFilter()
            }
        }
    }
}
