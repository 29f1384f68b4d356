// Stands for androidx.compose.material3.AppBarKt (material3 1.4.0), obfuscated m2.y_2; the
// readable app.payment.ui.ScaffoldKt hands on to it.
package m2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import composeinterop.compose
import composeinterop.isDefault
import composeinterop.scopedSlot
import composeinterop.slot

object y_2 {
    /**
     * TopAppBar-GHTll3U(title, modifier, navigationIcon, actions, expandedHeight, windowInsets,
     * colors, scrollBehavior); R8 dropped scrollBehavior (always null).
     */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    fun e(
        title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: WindowInsets?, colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        // The changed argument is never read, and of default only isDefault(4) is read, to decide
        // expandedHeight; a null title, navigationIcon or actions becomes empty content, and other
        // nulls take the TopAppBarDefaults values.
        TopAppBar(
            title = slot(title) ?: {},
            modifier = modifier ?: Modifier,
            navigationIcon = slot(navigationIcon) ?: {},
            actions = if (actions == null) ({}) else scopedSlot<RowScope>(actions),
            expandedHeight = if (default.isDefault(4)) TopAppBarDefaults.TopAppBarExpandedHeight else Dp(expandedHeight),
            windowInsets = windowInsets ?: TopAppBarDefaults.windowInsets,
            colors = colors ?: TopAppBarDefaults.topAppBarColors(),
        )
    }
}
