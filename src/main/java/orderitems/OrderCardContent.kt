package orderitems

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.checkout.DEFAULT_ACTION_SLOT
import app.checkout.DEFAULT_CONTENT_SLOT
import app.checkout.STOWED_HEADER_SLOT
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * The inside of a held order's card (renderStowedOrder), in the lowered form (the card's column,
 * the composer and the changed flags), chosen by [kind]: 7 shows the table, the stowed mark while
 * the order waits, the total and the number of lines, with the print button ([onPrint]) and the
 * cancel button ([onCancel]). [onOpen] is the card's own click.
 */
class OrderCardContent(
    @JvmField val order: Order,
    @JvmField val onOpen: () -> Unit,
    @JvmField val onPrint: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(column: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            7 -> { { HeldOrderCard(order, onPrint, onCancel) } }
            else -> throw IllegalArgumentException("OrderCardContent kind $kind is not built by the program")
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}

@Composable
private fun HeldOrderCard(order: Order, onPrint: () -> Unit, onCancel: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("Table ${order.tableName}", style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            if (order.status == "STOWED") {
                STOWED_HEADER_SLOT(currentComposer, 0)
            }
        }
        Text("${order.currency} ${order.totalAmount.toPlainString()}", style = MaterialTheme.typography.bodyLarge)
        Text("${order.lineItems.size} items", style = MaterialTheme.typography.bodySmall)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onPrint, modifier = Modifier.testTag("printOrderButton")) {
                DEFAULT_CONTENT_SLOT(currentComposer, 0)
            }
            TextButton(onClick = onCancel, modifier = Modifier.testTag("cancelOrderButton")) {
                DEFAULT_ACTION_SLOT(currentComposer, 0)
            }
        }
    }
}
