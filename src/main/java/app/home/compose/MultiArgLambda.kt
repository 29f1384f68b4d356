package app.home.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.orders.SubmitOrderButtons
import app.pos.ui.PosUiState
import net.lorsavia.zw.wiiva.domain.model.Order

/**
 * Composable bodies of the POS screen over three captures, in the lowered form (the composer and
 * the $changed flags), chosen by [kind]: 13 is the screen's bottom bar (save the cart as an order
 * under a name, fetch a saved order), 16 the submit-order dialog's text (the order's name, or,
 * when an open order has that name, the choice between adding to it and another name). Kind 14,
 * the item chip's restart, is built only by code out of the build (UnbuiltPosDialogs).
 */
class MultiArgLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val body = when (kind) {
            13 -> bottomBar
            16 -> submitOrderText
            else -> throw IllegalArgumentException("MultiArgLambda kind $kind is not built in the tree")
        }
        (body as ComposableLambda).invoke(this, composer as Composer, changed as Int)
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
private val bottomBar: @Composable (MultiArgLambda) -> Unit = { m ->
    val onSaveOrder = m.first as () -> Unit
    val onFetchOrder = m.second as () -> Unit
    val uiState = (m.third as State<*>).value as PosUiState
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        OutlinedButton(onClick = onSaveOrder, enabled = uiState.lineItems.isNotEmpty(), modifier = Modifier.weight(1f)) {
            Text("Save order")
        }
        OutlinedButton(onClick = onFetchOrder, modifier = Modifier.weight(1f).padding(start = 8.dp)) { Text("Fetch order") }
    }
}

@Suppress("UNCHECKED_CAST")
private val submitOrderText: @Composable (MultiArgLambda) -> Unit = { m ->
    val order = m.first as Order?
    val name = m.second as MutableState<Any?>
    val choice = m.third as MutableState<Any?>
    if (order == null) {
        OutlinedTextField(
            value = name.value as String,
            onValueChange = { name.value = it },
            label = { Text("Order name") },
            singleLine = true,
        )
    } else {
        Column {
            Text("An open order is already named ${order.tableName}.")
            for ((value, label) in listOf(SubmitOrderButtons.COMBINE to "Add to that order", SubmitOrderButtons.RENAME to "Use another name")) {
                Row(
                    Modifier.fillMaxWidth().selectable(choice.value == value) { choice.value = value },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = choice.value == value, onClick = { choice.value = value })
                    Text(label)
                }
            }
        }
    }
}
