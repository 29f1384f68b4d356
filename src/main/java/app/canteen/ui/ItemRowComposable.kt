/*
 * Draws one row of an item list from the item at a given index, using the currency, the cart's
 * receipt lines, the favourite ids and the selected item given at construction. renderItem formats
 * the price, looks up how many of the item are on the receipt, and passes these to ItemRow with
 * the add, subtract and remove callbacks bound to that item.
 */
package app.canteen.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.priceFor
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import r1.c_2
import java.math.BigDecimal
import java.math.RoundingMode

class ItemRowComposable(
    private val items: List<Item>,
    private val currency: String,
    private val receiptLines: List<ReceiptLine>,
    private val favouriteIds: Set<String>,
    private val selectedItemUuid: String?,
    private val isEditable: Boolean,
    private val onAdd: (Item) -> Unit,
    private val onSubtract: (Item) -> Unit,
    private val onRemove: (Item) -> Unit,
    private val onClick: () -> Unit
) {

    @Composable
    fun renderItem(scope: c_2, index: Int) {
        // The index must fall within items; a price of 2.345 in currency USD is shown as "USD
        // 2.35" after HALF_UP rounding to two places, and an item with no price at all shows "USD
        // 0.00".
        val item = items[index]
        // Price for the currency, else the default price, else the receipt line price
        val currencyText = currency + " " + (
            priceFor(item, currency)
                ?: item.defaultPrice
                ?: item.receiptLinePrice
                ?: BigDecimal.ZERO
            )
            .setScale(2, RoundingMode.HALF_UP)
            .toPlainString()
        // Matched by receiptLineName rather than uuid, so the first line with the same name gives
        // the quantity, and an item not on the receipt gets zero.
        val quantity = receiptLines
            .firstOrNull { it.receiptLineName == item.receiptLineName }
            ?.receiptLineQuantity
            ?: BigDecimal.ZERO
        // Each remember is keyed on the callback and the item, so the bound lambda is rebuilt only
        // when either changes, while onClick is passed through unbound.
        ItemRow(
            itemName = item.receiptLineName,
            itemPrice = currencyText,
            quantity = quantity,
            isFavorite = item.uuid in favouriteIds,
            isSelected = item.uuid == selectedItemUuid,
            isEditable = isEditable,
            onAdd = remember(onAdd, item) { { onAdd(item) } },
            onSubtract = remember(onSubtract, item) { { onSubtract(item) } },
            onRemove = remember(onRemove, item) { { onRemove(item) } },
            onClick = onClick,
            null
        )
    }
}
