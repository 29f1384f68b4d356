package app.sync

import app.coroutine.ListIndexLambda
import app.pos.ui.PosUiState
import app.pos.ui.PosViewModel
import r1.o
import app.rows.ItemRows

/**
 * The program's own POS item-list callback that R8 merged into ActionDispatcher (opcode 26). Only
 * app/pos/ui/ReceiptLinesContent builds it (as app.sync.ItemListContent), and nothing builds that
 * content class, whose view model (ReceiptLinesViewModel) is not in the tree; the item rows it
 * draws (ItemRows) are not in the tree either, so the class stays out of the build. The branch is
 * the one ActionDispatcher held under the same opcode.
 */
@Suppress("UNCHECKED_CAST")
class PosItemListActions(
    private val holder: Any?,
    private val opcode: Int,
    private val dispatcher: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(receiver: Any?): Any? = when (opcode) {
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
        else -> throw IllegalArgumentException("PosItemListActions opcode $opcode")
    }
}
