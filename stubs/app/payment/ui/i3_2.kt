// Stands for androidx.compose.material3.IconKt (material3 1.4.0), obfuscated m2.i3_2 and re-homed
// here; the readable NavButtonKt, IconComposable and NavButton hand on to it.
package app.payment.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.isDefault

object i3_2 {
    /**
     * Icon-ww6aTOc(icon, contentDescription, modifier, tint): the ImageVector overload, and the
     * Painter and ImageBitmap ones for the same call shape.
     */
    @JvmStatic
    fun b(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        compose(composer) {
            val m = modifier ?: Modifier
            val color = if (default.isDefault(3)) LocalContentColor.current else colorOf(tint)
            when (icon) {
                is ImageVector -> Icon(icon, contentDescription, m, color)
                is Painter -> Icon(icon, contentDescription, m, color)
                else -> Icon(icon as ImageBitmap, contentDescription, m, color)
            }
        }
}
