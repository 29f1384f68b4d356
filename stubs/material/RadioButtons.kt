// Readable re-homed name of material3 RadioButton (app.payment.ui.v4).
package material

object RadioButtons {
    @JvmStatic
    @JvmName("radioButton")
    fun radioButton(selected: Boolean, onClick: Function0<*>?, modifier: androidx.compose.ui.Modifier?, enabled: Boolean, colors: androidx.compose.material3.RadioButtonColors?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.v4.a(selected, onClick, modifier, enabled, colors, composer, changed, default)
}
