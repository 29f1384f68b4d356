// Stands for androidx.compose.material3.SwitchKt (material3 1.4.0), obfuscated
// androidx.compose.material3.b_2: a is Switch.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.action1
import composeinterop.compose
import composeinterop.isDefault

object b_2 {
    /**
     * Switch(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource):
     * R8 dropped thumbContent and interactionSource (always their defaults).
     */
    @JvmStatic
    fun a(
        checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, colors: SwitchColors?,
        composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        Switch(
            checked = checked,
            onCheckedChange = if (onCheckedChange == null) null else action1<Boolean>(onCheckedChange),
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(4)) true else enabled,
            colors = colors ?: SwitchDefaults.colors(),
        )
    }
}
