// Readable re-homed name of foundation LazyListScope.item$default (r1.g_2.n), and items as addItems.
package lazylists

import r1.n
import r1.o

object LazyItemsScope {
    @JvmStatic
    @JvmName("addItem")
    fun addItem(scope: androidx.compose.foundation.lazy.LazyListScope, key: Any?, content: Any?, default: Int) = scope.n(key, content, default)
}

/** LazyListScope.items(count, key, contentType, itemContent) (r1.g_2.o). */
fun androidx.compose.foundation.lazy.LazyListScope.addItems(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any?) =
    o(count, key, contentType, itemContent)
