// Readable re-homed name of material3 CircularProgressIndicator (app.payment.ui.t4_2).
package material

object Progress {
    @JvmStatic
    @JvmName("circularProgressIndicator")
    fun circularProgressIndicator(modifier: androidx.compose.ui.Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.t4_2.a(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, default)
}
