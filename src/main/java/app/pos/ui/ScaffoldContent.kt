/*
 * Renders the POS body from two states that it reads on every run: the PosUiState in uiState and
 * the view toggle in showCart. invoke hands itself and the padding to the file-level body lambda,
 * which calls PosBody. PosBody sends each edit (search text, category, adding, removing and
 * clearing lines) back through PosViewModel, but flips showCart itself, so the view switch lives
 * in the caller's MutableState rather than in the view model.
 */
package app.pos.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import java.math.RoundingMode
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Category

/**
 * The POS screen's body (showPosScreen's scaffold content), in the lowered form (the scaffold's
 * padding, the composer and the $changed flags): the item search and the category filter, the
 * items to tap into the cart, or, while [showCart] holds true, the cart's lines (each with its
 * remove button) with the clear button; then the total and the pay button ([onPay]).
 */
class ScaffoldContent(
    @JvmField val uiState: State<*>,
    @JvmField val viewModel: PosViewModel,
    @JvmField val onPay: () -> Unit,
    @JvmField val showCart: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * composer must be a Composer and changed an Int; anything else throws ClassCastException at
     * these casts.
     */
    override fun invoke(padding: Any?, composer: Any?, changed: Any?): Any? {
        (body as ComposableLambda).invoke(this, padding, composer as Composer, changed as Int)
        return Unit
    }
}

/**
 * invoke casts this value to ComposableLambda and passes the ScaffoldContent and the padding as
 * its two parameters, so it must keep exactly that shape.
 */
private val body: @Composable (ScaffoldContent, PaddingValues) -> Unit = { c, padding -> PosBody(c, padding) }

@Composable
private fun PosBody(c: ScaffoldContent, padding: PaddingValues) {
    // Throws ClassCastException if uiState holds anything other than a PosUiState.
    val state = c.uiState.value as PosUiState
    val viewModel = c.viewModel
    // The comparison is with true, so a null or non-Boolean value in showCart counts as the item
    // view.
    val cartShown = c.showCart.value == true
    Column(Modifier.fillMaxSize().padding(padding).padding(8.dp)) {
        if (!cartShown) {
            // Each keystroke stores the text and sets isSearchMode to whether the text is
            // non-empty. Typing "ab" turns the mode on and deleting back to "" turns it off.
            // applyFilters runs only after the new text is stored.
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = {
                    viewModel.state.value = viewModel.state.value.copy(searchQuery = it, isSearchMode = it.isNotEmpty())
                    viewModel.applyFilters()
                },
                label = { Text("Search items") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                item {
                    // The All chip is selected while no category is chosen, and picking it passes
                    // null, which clears the filter.
                    FilterChip(state.selectedCategoryId == null, { viewModel.setCategoryFilter(null) }, { Text("All") })
                }
                // filterIsInstance drops any entry that is not a Category, so such entries get no
                // chip; a chip is selected when its uuid equals selectedCategoryId.
                items(state.categories.filterIsInstance<Category>()) { category ->
                    FilterChip(
                        state.selectedCategoryId == category.uuid,
                        { viewModel.setCategoryFilter(category.uuid) },
                        { Text(category.name) },
                    )
                }
            }
        }
        // The spinner sits above the list, and the list stays visible while loading.
        if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        // weight(1f) gives the list all the height that is left, so the bottom row stays on screen
        // however long the list grows.
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            if (cartShown) {
                // The index passed to removeLine and to the test tag is the line's position when
                // the row was composed.
                itemsIndexed(state.lineItems) { index, line ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                        Text("${line.receiptLineName} x ${line.receiptLineQuantity.toPlainString()}", Modifier.weight(1f))
                        // Rounds half up to two places for display only: 3.145 shows as 3.15 and
                        // 12.5 as 12.50.
                        Text(line.receiptLineTotal.setScale(2, RoundingMode.HALF_UP).toPlainString())
                        TextButton(onClick = { viewModel.removeLine(index) }, Modifier.testTag("deleteItemButton_$index")) { Text("Remove") }
                    }
                }
            } else {
                // Each tap launches its own coroutine in the view model's scope, so quick repeated
                // taps start several addItem calls.
                items(state.filteredItems) { item ->
                    Text(
                        item.receiptLineName,
                        Modifier.fillMaxWidth()
                            .clickable { viewModel.viewModelScope.launch { viewModel.addItem(item) } }
                            .padding(12.dp),
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { c.showCart.value = !cartShown }) {
                // stripTrailingZeros with toPlainString shows 3.000 as 3, 2.50 as 2.5, and 100 as
                // 100 rather than 1E+2.
                Text(if (cartShown) "Items" else "Cart (${state.totalQuantity.stripTrailingZeros().toPlainString()})")
            }
            if (cartShown) TextButton(onClick = { viewModel.clearCart() }) { Text("Clear") }
            Text(
                "${state.currency} ${state.totalAmount.setScale(2, RoundingMode.HALF_UP).toPlainString()}",
                Modifier.weight(1f).padding(horizontal = 8.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // Pay is enabled only while the cart has at least one line, and onPay is the click
            // handler itself.
            Button(onClick = c.onPay, enabled = state.lineItems.isNotEmpty()) { Text("Pay") }
        }
    }
}
