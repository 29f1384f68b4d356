/*
 * Builds list content whose argument depends on mode. In modes 0 and 1 the argument is a
 * LazyListScope, which gets one row per entry of items, drawn by ItemRowContent in the same mode.
 * In any other mode the argument is a Boolean flag.
 */
package app.product

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.bridge3.FormBinder as PrintEventQueries
import app.callbacks2.SwitchLambda
import app.coroutine.ListIndexLambda
import app.sync.UtilityLambda
import app.util2.ComposableLambda
import r1.items

class ListContentLambda(
    private val items: List<Any?>,
    private val hasItems: MutableState<Any?>,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val composeContent = ItemRowContent(items, hasItems, 0)
                val scope = p1 as LazyListScope
                scope.items(
                    items.size,
                    SwitchLambda(UtilityLambda(15), 1, items),
                    ListIndexLambda(2, items),
                    ComposableLambda(composeContent, true, 802480018))
                // Returning here keeps the Boolean cast below from running on the scope, where it
                // would throw.
                return
            }
            1 -> {
                val composeContent = ItemRowContent(items, hasItems, 1)
                val scope = p1 as LazyListScope
                scope.items(
                    items.size,
                    SwitchLambda(PrintEventQueries(21), 18, items),
                    ListIndexLambda(28, items),
                    ComposableLambda(composeContent, true, 802480018))
                return
            }
        }
        // Stores true only when the flag is set and items is non-empty, so a true flag with no
        // items gives false.
        hasItems.value = p1 as Boolean && !items.isEmpty()
    }
}
