package app.sync

import app.coroutine.ListIndexLambda
import app.currency.ui.ItemListContent
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel
import app.rows.ItemRows

/**
 * The program's own list-item callbacks that R8 merged into ActionDispatcher (opcode 14, the
 * category item list, and 26, the POS item list). Nothing in the program builds these opcodes:
 * the screens now add their items themselves. They need an ItemListContent of another version than
 * the tree holds and an ItemRows that the tree lacks, so the class stays out of the build. The
 * branches are the ones ActionDispatcher held under the same opcodes.
 */
@Suppress("UNCHECKED_CAST")
class LazyListItemActions(
    private val holder: Any?,
    private val opcode: Int,
    private val dispatcher: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? = when (opcode) {
        14 -> {
            val list = holder as p2.o2_2<Any?>
            val observer = dispatcher as Function1<*, *>
            val screen = receiver as r1.g_2
            val value = list.value as List<*>
            val size = value.size
            val contentType = ListIndexLambda(6, value)
            val content = ItemListContent(0, value, observer)
            screen.o(size, null, contentType, x2.b_2(content, true, 802480018))
            Unit
        }
        26 -> {
            val list = holder as p2.y0_2<Any?>
            val observer = dispatcher as PosViewModel
            val self = receiver as r1.g_2
            val currentList = (list.value as PosUiState).filteredItems
            val size = currentList.size
            val contentType = ListIndexLambda(10, currentList)
            val content = ItemRows(currentList, observer, 3)
            self.o(size, null, contentType, x2.b_2(content, true, 802480018))
            Unit
        }
    }
}
