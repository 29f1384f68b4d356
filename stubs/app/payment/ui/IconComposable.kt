// Readable re-homed name of app.payment.ui.i3_2 (material3 IconKt): hands on to i3_2.b.
package app.payment.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object IconComposable {
    @JvmStatic
    fun icon(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        NavButtonKt.Icon(icon, contentDescription, modifier, tint, composer, changed, default)

    @JvmStatic
    fun render(icon: Any, contentDescription: String?, modifier: Modifier?, tint: Any?, composer: Composer, changed: Int, default: Int) =
        NavButtonKt.Icon(icon, contentDescription, modifier, tint, composer, changed, default)
}
