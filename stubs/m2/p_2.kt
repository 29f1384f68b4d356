// Stands for androidx.compose.material3.AndroidMenu_androidKt (material3 1.4.0), obfuscated m2.p_2.
package m2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.action
import composeinterop.compose
import composeinterop.isDefault
import composeinterop.slot

object p_2 {
    /**
     * DropdownMenuItem(text, onClick, modifier, leadingIcon, trailingIcon, enabled, colors,
     * contentPadding, interactionSource): R8 dropped the icons and interactionSource (always their
     * defaults).
     */
    @JvmStatic
    fun b(
        text: Any?, onClick: Any?, modifier: Modifier?, enabled: Boolean, colors: MenuItemColors?,
        contentPadding: PaddingValues?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        // The changed argument is never read, and of default only isDefault(5) is read, to decide
        // enabled; a null text, modifier, colors or contentPadding falls back to an empty slot or
        // the MenuDefaults value.
        DropdownMenuItem(
            text = slot(text) ?: {},
            onClick = action(onClick),
            modifier = modifier ?: Modifier,
            enabled = if (default.isDefault(5)) true else enabled,
            colors = colors ?: MenuDefaults.itemColors(),
            contentPadding = contentPadding ?: MenuDefaults.DropdownMenuItemContentPadding,
        )
    }
}
