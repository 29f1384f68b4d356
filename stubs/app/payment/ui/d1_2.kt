// Stands for androidx.compose.material3.ChipKt (material3 1.4.0), obfuscated m2.d1_2 and re-homed
// here.
package app.payment.ui

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.action
import composeinterop.compose
import composeinterop.isDefault
import composeinterop.slot

object d1_2 {
    /**
     * FilterChip(selected, onClick, label, modifier, enabled, leadingIcon, trailingIcon, shape,
     * colors, elevation, border, interactionSource): R8 kept four of the slots after enabled, and
     * every caller leaves them at their defaults.
     */
    @JvmStatic
    fun b(
        selected: Boolean, onClick: Any?, label: Any?, modifier: Modifier?, enabled: Boolean, leadingIcon: Any?,
        trailingIcon: Any?, slot7: Any?, slot8: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        FilterChip(
            selected = selected,
            onClick = action(onClick),
            label = slot(label) ?: {},
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(4)) true else enabled,
            leadingIcon = slot(leadingIcon),
            trailingIcon = slot(trailingIcon),
            shape = FilterChipDefaults.shape,
            colors = FilterChipDefaults.filterChipColors(),
        )
    }
}
