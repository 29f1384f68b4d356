package app.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The content of one lazy-list row: [invoke] lays out the entry at index in the item scope.
 * LazyListScope.items receives it as its item content, which the runtime calls as a plain
 * four-argument function (scope, index, composer, change flags); that call hands on to [invoke].
 */
interface ComposeContent : (Any?, Any?, Any?, Any?) -> Any? {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val row: @Composable (LazyItemScope, Int) -> Unit = { itemScope, itemIndex -> invoke(itemScope, itemIndex) }
        (row as ComposableLambda).invoke(scope as LazyItemScope, index as Int, composer as Composer, changed as Int)
        return Unit
    }
}
