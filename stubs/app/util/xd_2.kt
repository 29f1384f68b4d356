// app.util.xd_2, R8-merged: androidx.compose.foundation.lazy.LazyDslKt (foundation 1.9.0), whose
// a(...) is LazyColumn, and dagger.hilt.android.flags.FragmentGetContextFix, whose c(context) is
// isFragmentGetContextFixDisabled(context).
package app.util

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.content.Context
import dagger.hilt.android.flags.FragmentGetContextFix
import composeinterop.compose
import composeinterop.isDefault

object xd_2 {
    @JvmStatic
    fun c(context: Context?): Boolean = FragmentGetContextFix.isFragmentGetContextFixDisabled(context)

    /**
     * LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement,
     * horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content): R8 dropped
     * reverseLayout (always false); [default] keeps the library's bit positions.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?, userScrollEnabled: Boolean,
        overscrollEffect: OverscrollEffect?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        // The changed mask is never passed on, and default is read only at bits 7 and 8. Every
        // other parameter falls back to its library default whenever it is null, while the
        // library's own lowered LazyColumn picks each default by its bit in default.
        LazyColumn(
            modifier = modifier ?: Modifier,
            state = state ?: rememberLazyListState(),
            contentPadding = contentPadding ?: PaddingValues(0.dp),
            reverseLayout = false,
            verticalArrangement = verticalArrangement ?: Arrangement.Top,
            horizontalAlignment = horizontalAlignment ?: Alignment.Start,
            flingBehavior = flingBehavior ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = if (default.isDefault(7)) true else userScrollEnabled,
            overscrollEffect = if (default.isDefault(8)) rememberOverscrollEffect() else overscrollEffect,
            content = content as LazyListScope.() -> Unit,
        )
    }
}
