// Readable re-homed name of material3 ButtonDefaults (app.payment.ui.f0_2): colors is buttonColors.
package material

object ButtonStyles {
    @JvmStatic
    @JvmName("colors")
    fun colors(containerColor: Any?, contentColor: Any?, composer: androidx.compose.runtime.Composer, default: Int) = app.payment.ui.f0_2.a(containerColor, contentColor, composer, default)
}
