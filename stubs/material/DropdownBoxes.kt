// Readable re-homed name of material3 ExposedDropdownMenuBox (app.payment.ui.o2_2).
package material

object DropdownBoxes {
    @JvmStatic
    @JvmName("exposedDropdownMenuBox")
    fun exposedDropdownMenuBox(expanded: Boolean, onExpandedChange: Any?, modifier: androidx.compose.ui.Modifier?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.o2_2.a(expanded, onExpandedChange, modifier, content, composer, changed, default)
}
