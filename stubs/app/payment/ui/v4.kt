// Stands for androidx.compose.material3.RadioButtonKt (material3 1.4.0), obfuscated m2.v4 and
// re-homed here.
package app.payment.ui

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.compose
import composeinterop.isDefault

object v4 {
    /**
     * RadioButton(selected, onClick, modifier, enabled, colors, interactionSource); R8 dropped
     * interactionSource (always its default).
     */
    @JvmStatic
    fun a(
        selected: Boolean, onClick: Function0<*>?, modifier: Modifier?, enabled: Boolean, colors: RadioButtonColors?,
        composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        RadioButton(
            selected = selected,
            onClick = onClick?.let { { it.invoke(); Unit } },
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(3)) true else enabled,
            colors = colors ?: RadioButtonDefaults.colors(),
        )
    }
}
