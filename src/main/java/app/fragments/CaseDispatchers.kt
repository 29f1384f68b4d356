package app.fragments

import androidx.compose.runtime.MutableState
import androidx.lifecycle.r_2
import androidx.lifecycle.viewModelScope
import app.receipt2.PendingInvoicesViewModel
import kotlinx.coroutines.launch
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * Click handlers of list rows, one class for several lists: [kind] selects the handler, [first]
 * and [second] hold what it captured and [flag] a state read when the row was built.
 * Kind 2 toggles an item's uuid in the selection set (flag: the item is selected now); kind 4
 * makes the HS code mapping of the row the selected one. For a pending invoice's row
 * (ReceiptListItem), kind 5 hands the receipt to the screen's receipt callback (it opens the
 * receipt) and kind 6 drops the invoice of that key from the list (r_2 kind 3, in the view
 * model's scope). For a held order's card
 * (ReceiptListItem), kind 9 opens the order through the list's callback and kind 10 picks it for
 * the cancel dialog.
 */
class CaseDispatcher(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            2 -> {
                val item = first as Item
                val selection = second as MutableState<Any?>
                val selected = selection.value as Set<Any?>
                // A new set replaces the old one, as the row's checkbox does.
                selection.value = if (flag) selected - item.uuid else selected + item.uuid
            }
            4, 10 -> (second as MutableState<Any?>).value = first
            5, 9 -> (first as (Any?) -> Any?).invoke(second)
            6 -> {
                val viewModel = first as PendingInvoicesViewModel
                viewModel.viewModelScope.launch(block = r_2(viewModel, second, null, 3) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            else -> throw IllegalArgumentException("CaseDispatcher kind $kind")
        }
    }
}
