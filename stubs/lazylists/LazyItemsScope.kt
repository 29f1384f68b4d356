// Readable re-homed name of foundation LazyListScope.item$default (r1.g_2.n), and items as addItems.
package lazylists

import r1.n

object LazyItemsScope {
    @JvmStatic
    @JvmName("addItem")
    fun addItem(scope: androidx.compose.foundation.lazy.LazyListScope, key: Any?, content: Any?, default: Int) = scope.n(key, content, default)
}
