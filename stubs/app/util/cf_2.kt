// Stands for androidx.compose.foundation.lazy.grid.LazyGridDslKt (foundation 1.9.0), obfuscated
// and re-homed as app.util.cf_2: a is LazyVerticalGrid.
package app.util

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import composeinterop.compose
import composeinterop.isDefault

object cf_2 {
    /**
     * LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout,
     * verticalArrangement, horizontalArrangement, flingBehavior, userScrollEnabled,
     * overscrollEffect, content): R8 dropped reverseLayout (always false).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues?,
        verticalArrangement: Arrangement.Vertical?, horizontalArrangement: Arrangement.Horizontal?,
        flingBehavior: FlingBehavior?, userScrollEnabled: Boolean, overscrollEffect: OverscrollEffect?, content: Any?,
        composer: Composer, changed: Int, changed1: Int, default: Int,
    ) = compose(composer) {
        // The changed and changed1 masks are never passed on, and default is read only at bits 8
        // and 9. Every other parameter takes its library default whenever it is null, while the
        // library's own lowered call picks each default by its bit in default.
        LazyVerticalGrid(
            columns = columns,
            modifier = modifier ?: Modifier,
            state = state ?: rememberLazyGridState(),
            contentPadding = contentPadding ?: PaddingValues(0.dp),
            reverseLayout = false,
            verticalArrangement = verticalArrangement ?: Arrangement.Top,
            horizontalArrangement = horizontalArrangement ?: Arrangement.Start,
            flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = if (default.isDefault(8)) true else userScrollEnabled,
            overscrollEffect = if (default.isDefault(9)) rememberOverscrollEffect() else overscrollEffect,
            content = content as LazyGridScope.() -> Unit,
        )
    }
}
