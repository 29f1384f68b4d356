package slots

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Fixed pieces of the held-orders screen (the slots that app/checkout/OrdersScreenKt.kt builds
 * once, where this class also stands as OrdersSlotLambda and ReceiptSlotLambda), in the lowered
 * form (the composer and the changed flags), chosen by [kind]: 0 a card's print button label
 * (DEFAULT_CONTENT_SLOT), 1 a card's cancel button label (DEFAULT_ACTION_SLOT), 2 the cancel
 * dialog's dismiss label ([textButtonLabel]), 23 the cancel dialog's title, 24 the text of an
 * empty list, 25 the icon beside a failed load's message, 29 the mark of a card whose order is
 * stowed. The file's back and title slots (21, 22) are read by nothing (the screen's top bar is
 * app.coroutine.ComposableSlot 17), so those kinds throw.
 */
class SlotLambda(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = when (kind) {
            0 -> printLabel
            1 -> cancelLabel
            2 -> keepLabel
            23 -> cancelDialogTitle
            24 -> noOrders
            25 -> loadFailed
            29 -> stowedMark
            else -> throw IllegalArgumentException("SlotLambda kind $kind is composed nowhere in the program")
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        return Unit
    }
}

/**
 * The held-orders cancel dialog's dismiss label, which app.coroutine.ScreenLambda 9 shows as a
 * TextButton's content, which is called with its RowScope first.
 */
@JvmField
val textButtonLabel: x2.b_2 = x2.b_2({ _: Any?, composer: Any?, changed: Any? -> SlotLambda(2).invoke(composer, changed) }, false, -1302647410)

private val printLabel: @Composable () -> Unit = { Text("Print") }
private val cancelLabel: @Composable () -> Unit = { Text("Cancel") }
private val keepLabel: @Composable () -> Unit = { Text("No") }
private val cancelDialogTitle: @Composable () -> Unit = { Text("Cancel order") }
private val noOrders: @Composable () -> Unit = { Text("No held orders") }
private val loadFailed: @Composable () -> Unit = { Icon(Icons.Filled.Warning, contentDescription = "Error") }
private val stowedMark: @Composable () -> Unit = {
    Text("Stowed", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
}
