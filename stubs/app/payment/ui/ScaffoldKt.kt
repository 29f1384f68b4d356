// Readable re-homed name of m2.y_2 (material3 AppBarKt): Scaffold/scaffold with this call shape
// are TopAppBar-GHTll3U.
package app.payment.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScaffoldKt {
    /**
     * Takes no scrollBehavior, which material3 TopAppBar has, so none is forwarded to m2.y_2.e.
     */
    @JvmStatic
    fun Scaffold(
        title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: WindowInsets?, colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int,
    ) = m2.y_2.e(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, default)

    @JvmStatic
    fun scaffold(
        title: Any?, modifier: Modifier?, navigationIcon: Any?, actions: Any?, expandedHeight: Float,
        windowInsets: WindowInsets?, colors: TopAppBarColors?, composer: Composer, changed: Int, default: Int,
    ) = Scaffold(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, composer, changed, default)
}
