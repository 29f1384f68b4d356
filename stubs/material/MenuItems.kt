// Readable re-homed name of material3 DropdownMenuItem (m2.p_2).
package material

object MenuItems {
    @JvmStatic
    @JvmName("dropdownMenuItem")
    fun dropdownMenuItem(text: Any?, onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: androidx.compose.material3.MenuItemColors?, contentPadding: androidx.compose.foundation.layout.PaddingValues?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = m2.p_2.b(text, onClick, modifier, enabled, colors, contentPadding, composer, changed, default)

    @JvmStatic
    @JvmName("menuItem")
    fun menuItem(text: Any?, onClick: Any?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: androidx.compose.material3.MenuItemColors?, contentPadding: androidx.compose.foundation.layout.PaddingValues?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = m2.p_2.b(text, onClick, modifier, enabled, colors, contentPadding, composer, changed, default)
}
