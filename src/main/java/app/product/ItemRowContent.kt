/*
 * Draws one lazy-list row for an index, with mode picking one of three row kinds: 0 for an HS code
 * mapping, 1 for a selectable item with a checkbox, and any other value for an exchange rate. Each
 * branch casts its element, so items must hold the type that the mode expects, or the cast throws
 * ClassCastException. The same selectedUuids state is passed into every handler built here.
 */
package app.product

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.callbacks2.SwitchLambda
import app.db.entity.ProductHsCodeMappingEntity
import app.fragments.CaseDispatcher as ItemSelectionToggle
import app.exchangerate.ExchangeRateScreens
import app.exchangerate.NoOpAction
import app.fragments.CaseDispatcher
import app.ui.ComposeContent
import app.print.DispatchLambda
import app.payment.ui.g7_2.a as ThemeLocal
import app.payment.ui.ListsKt
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item
import app.payment.ui.bodyStyle

// Row content for one list entry; the kind of row depends on [mode]
class ItemRowContent(
    private val items: List<Any?>,
    private val selectedUuids: MutableState<Any?>,
    private val mode: Int,
) : ComposeContent {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                val mapping = items[index] as ProductHsCodeMappingEntity
                // Keyed on the mapping, so the click handler is rebuilt only when this row shows a
                // different mapping.
                val onClick = remember(mapping) { CaseDispatcher(4, mapping, selectedUuids, false) }
                HsCodeComposables.HsCodeRow(mapping, onClick, currentComposer, 0)
            }
            1 -> {
                val item = items[index] as Item
                // The shared state must hold a Set, and the row is checked when that set contains
                // the item's uuid.
                val isSelected = (selectedUuids.value as Set<*>).contains(item.uuid)
                val rowModifier = Modifier.fillMaxWidth()
                // Also keyed on isSelected, so after the selection flips the row gets a handler
                // built with the new state.
                val clickHandler = remember(isSelected, item) {
                    ItemSelectionToggle(2, item, selectedUuids, isSelected)
                }
                Row(
                    modifier = rowModifier.clickable(onClick = clickHandler).padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Keyed only on the item, so unlike the row click handler, this one is kept
                    // across selection changes.
                    val onCheckedChange = remember(item) { SwitchLambda(item, 17, selectedUuids) }
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = onCheckedChange as (Boolean) -> Unit
                    )
                    // Long names are cut to one line with an ellipsis, and the style comes from
                    // the theme local, which must hold a ListsKt.
                    Text(
                        text = item.receiptLineName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = (ThemeLocal.current as ListsKt).bodyStyle
                    )
                }
            }
            else -> {
                val rate = items[index] as ExchangeRate
                // Remembered without a key, so one instance serves the row for as long as it stays
                // in composition.
                val onDismiss = remember { NoOpAction.INSTANCE }
                val onSelect = remember(rate) { DispatchLambda(rate, 8, selectedUuids) }
                ExchangeRateScreens.ExchangeRateRow(rate, onDismiss as () -> Unit, onSelect as () -> Unit, currentComposer, 0)
            }
        }
    }
}
