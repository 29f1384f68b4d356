// Readable re-homed name of app.payment.ui.i3_2 (material3 IconKt, Icon-ww6aTOc): every spelling
// that the de-obfuscated code uses hands on to i3_2.b.
package app.payment.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.colorArg

object NavButtonKt {
    /**
     * Takes the icon as Any, while material3 Icon has separate overloads for ImageVector,
     * ImageBitmap and Painter; the value goes to i3_2.b unchanged, and only the tint passes
     * through colorArg.
     */
    @JvmStatic
    fun Icon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        i3_2.b(icon, contentDescription, modifier, colorArg(tint), composer, changed, default)

    @JvmStatic
    fun NavButton(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun drawIcon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun icon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun navIcon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun painterIcon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun render(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun vectorIcon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        Icon(icon, contentDescription, modifier, tint, composer, changed, default)
}
