package app.fragments

import androidx.compose.runtime.MutableState
import net.lorsavia.zw.wiiva.domain.model.Item

/**
 * Click handlers of list rows, one class for several lists: [kind] selects the handler, [first]
 * and [second] hold what it captured and [flag] a state read when the row was built.
 * Kind 2 toggles an item's uuid in the selection set (flag: the item is selected now); kind 4
 * makes the HS code mapping of the row the selected one. For a held order's card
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
            9 -> (first as (Any?) -> Any?).invoke(second)
            else -> throw IllegalArgumentException("CaseDispatcher kind $kind")
        }
    }
}
