package app.sync

import app.coroutine.ListIndexLambda
import app.currency.ui.ItemListContent
import r1.o

/**
 * The program's own list-item callback that R8 merged into ActionDispatcher (opcode 14, an item
 * list): the items screen builds it as catalog.ListContentCallbacks (ComposeScreenLambda kind 2),
 * and ActionDispatcher hands opcode 14 on to it. The branch is the one ActionDispatcher held under
 * the same opcode.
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
        else -> throw IllegalArgumentException("LazyListItemActions opcode $opcode")
    }
}
