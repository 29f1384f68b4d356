/*
 * Renders the canteen sale screen from three CanteenViewModel flows collected as Compose state:
 * the screen state, the categories and the full item list. Filter chips switch the middle list
 * between favourites, all items, combos and one category. Taps go back to the view model through
 * StateUpdateAction and CanteenPosActions, picked by index. The lower list shows the receipt
 * lines, and the bottom row shows the total and the Pay button. canteenPosScreenCall and
 * LaunchedContent2 let a caller pass the composer and $changed flags in directly.
 */
package app.canteen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Item
import java.math.BigDecimal

/**
 * The canteen point of sale (CanteenPosContent's body): the customer, the favourites, all items,
 * the combos or one category's items to tap onto the receipt (an item on it with a button that
 * takes one off its line), the receipt lines with their remove buttons, and the total with the
 * pay button. [onPay] hands the receipt to the payment
 * screen (DeferredAction 5); [onScanBarcode] opens the scanner, whose code adds its item.
 */
@Composable
fun CanteenPosScreen(
    viewModel: CanteenViewModel,
    onBack: () -> Unit,
    onOpenCustomers: () -> Unit,
    onPay: () -> Unit,
    onScanBarcode: () -> Unit,
) {
    // collectAsState recomposes the screen whenever any of the three flows emits.
    val state by viewModel.state.collectAsState()
    val categories by viewModel.categoriesFlow.collectAsState()
    val allItems by viewModel.itemsFlow.collectAsState()
    Column(Modifier.fillMaxSize().padding(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack) { Text("Back") }
            Text(
                state.customer?.name ?: "No customer",
                Modifier.weight(1f).padding(horizontal = 8.dp),
                style = MaterialTheme.typography.titleMedium,
            )
            TextButton(onClick = onOpenCustomers) { Text("Customer") }
            TextButton(onClick = onScanBarcode) { Text("Scan") }
        }
        // The scan error shows only when it is non-null, and the general error only when it is
        // non-empty, so both can appear at once.
        state.scanError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.errorMessage.isNotEmpty()) Text(state.errorMessage, color = MaterialTheme.colorScheme.error)
        LazyRow(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            item {
                FilterChip(state.showingFavourites, { StateUpdateAction(viewModel, 0).invoke() }, { Text("Favourites") })
            }
            item {
                FilterChip(state.showingAllItems, { StateUpdateAction(viewModel, 5).invoke() }, { Text("All items") })
            }
            item {
                FilterChip(state.showingCombos, { StateUpdateAction(viewModel, 1).invoke() }, { Text("Combos") })
            }
            // state.categories holds uuids. A chip's label is the matching category's name, or the
            // uuid itself when no category in the flow has that uuid.
            items(state.categories) { uuid ->
                val name = categories.firstOrNull { it.uuid == uuid }?.name ?: uuid
                FilterChip(state.selectedCategory == uuid, {
                    // Writes receiptState directly to select this category and clear the
                    // favourites, all-items and combos flags. Then it asks the view model to
                    // filter the items by that uuid.
                    viewModel.receiptState.value = viewModel.receiptState.value.copy(
                        selectedCategory = uuid, showingAllItems = false, showingFavourites = false, showingCombos = false,
                    )
                    viewModel.filterItemsByCategory(uuid)
                }, { Text(name) })
            }
        }
        if (state.isLoading) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // Combos win over every other flag. Otherwise favourites come first, then all items,
            // then the selected category's items.
            if (state.showingCombos) {
                items(state.combos) { combo -> ComboRow(combo) { CanteenPosActions(viewModel, 2).invoke(combo) } }
            } else {
                // The favourites and all items follow the items as they are reloaded (ListCollector 2), as a category's do.
                items(if (state.showingFavourites) state.favouriteItems else if (state.showingAllItems) allItems else state.categoryItems) { item ->
                    // An item on the receipt takes one off its line (CanteenPosActions 4, the rows' onSubtract).
                    val onSubtract = if (state.lineItems.none { it.receiptLineName == item.receiptLineName }) null
                        else ({ CanteenPosActions(viewModel, 4).invoke(item) })
                    // A row is highlighted when its uuid equals flashingItemId. Tapping the name
                    // adds the item through action 3.
                    ItemRow(item, item.uuid == state.flashingItemId, onSubtract) { CanteenPosActions(viewModel, 3).invoke(item) }
                }
            }
        }
        HorizontalDivider()
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // Remove passes the line's position in lineItems, not the line itself.
            itemsIndexed(state.lineItems) { index, line ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "${line.receiptLineName} x ${line.receiptLineQuantity.toPlainString()}",
                        Modifier.weight(1f),
                    )
                    // The line total is only displayed rounded half-up to two places, so 2.345
                    // shows as 2.35.
                    Text(line.receiptLineTotal.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString())
                    TextButton(onClick = { CanteenPosActions(viewModel, 0).invoke(index) }) { Text("Remove") }
                }
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A null total shows as 0.00, with the same half-up rounding as the lines.
            val total = (state.totalAmount ?: BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP)
            Text("${state.currency} ${total.toPlainString()}", Modifier.weight(1f), style = MaterialTheme.typography.titleLarge)
            // Pay stays disabled while the receipt has no lines.
            Button(onClick = onPay, enabled = state.lineItems.isNotEmpty()) { Text("Pay") }
        }
    }
}

@Composable
private fun ItemRow(item: Item, flashing: Boolean, onSubtract: (() -> Unit)?, onClick: () -> Unit) {
    // The flashing colours pair primaryContainer with onPrimaryContainer, so the text keeps its
    // contrast against the highlight.
    val background = if (flashing) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
    Row(Modifier.fillMaxWidth().background(background), verticalAlignment = Alignment.CenterVertically) {
        Text(
            item.receiptLineName,
            Modifier.weight(1f).clickable(onClick = onClick).padding(12.dp),
            color = if (flashing) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurface,
        )
        // The "-" button appears only for items already on the receipt.
        if (onSubtract != null) TextButton(onClick = onSubtract) { Text("-") }
    }
}

@Composable
private fun ComboRow(combo: Combo, onClick: () -> Unit) {
    // The whole row width is the tap target that adds the combo.
    Text(combo.name, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp))
}

/**
 * Wraps each untyped Function0 in a () -> Unit lambda so the screen's typed parameters accept it.
 * Whatever each callback returns is dropped.
 */
private val canteenPosScreenCall: @Composable (CanteenViewModel, Function0<*>, Function0<*>, Function0<*>, Function0<*>) -> Unit =
    { viewModel, onBack, onOpenCustomers, onPay, onScanBarcode ->
        CanteenPosScreen(viewModel, { onBack() }, { onOpenCustomers() }, { onPay() }, { onScanBarcode() })
    }

/**
 * The form in which CanteenPosContent calls the screen: the composer and the $changed flags are
 * handed in, as the lowered content lambdas do.
 */
fun LaunchedContent2(
    viewModel: CanteenViewModel,
    onBack: Function0<*>,
    onOpenCustomers: Function0<*>,
    onPay: Function0<*>,
    onScanBarcode: Function0<*>,
    composer: Composer,
    changed: Int,
) {
    (canteenPosScreenCall as ComposableLambda).invoke(viewModel, onBack, onOpenCustomers, onPay, onScanBarcode, composer, changed)
}
