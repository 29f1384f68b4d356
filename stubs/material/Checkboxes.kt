// Readable re-homed name of material3 CheckboxKt (app.payment.ui.x0_2).
package material

object Checkboxes {
    /**
     * Takes no interactionSource, which material3's Checkbox accepts, so calls through here cannot
     * supply one.
     */
    @JvmStatic
    @JvmName("checkbox")
    fun checkbox(checked: Boolean, onCheckedChange: Function1<*, *>?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: androidx.compose.material3.CheckboxColors?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x0_2.a(checked, onCheckedChange, modifier, enabled, colors, composer, changed, default)
}
