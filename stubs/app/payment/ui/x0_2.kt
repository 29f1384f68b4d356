// Stands for androidx.compose.material3.CheckboxKt (material3 1.4.0), obfuscated m2.x0_2 and
// re-homed here.
package app.payment.ui

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.compose
import composeinterop.isDefault

/**
 * Forwards to material3 Checkbox; a null modifier or colors becomes Modifier or
 * CheckboxDefaults.colors() rather than failing.
 */
object x0_2 {
    /**
     * Checkbox(checked, onCheckedChange, modifier, enabled, colors, interactionSource); R8 dropped
     * interactionSource (always its default).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: Modifier?, enabled: Boolean,
        colors: CheckboxColors?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        Checkbox(
            checked = checked,
            onCheckedChange = (onCheckedChange as Function1<Boolean, Any?>?)?.let { { value: Boolean -> it(value); Unit } },
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(3)) true else enabled,
            colors = colors ?: CheckboxDefaults.colors(),
        )
    }
}
