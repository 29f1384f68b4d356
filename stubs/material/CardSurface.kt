// Readable re-homed name of material3 CardKt (app.payment.ui.x4_2.c).
package material

object CardSurface {
    @JvmStatic
    @JvmName("card")
    fun card(modifier: androidx.compose.ui.Modifier?, shape: androidx.compose.ui.graphics.Shape?, colors: androidx.compose.material3.CardColors?, elevation: androidx.compose.material3.CardElevation?, border: androidx.compose.foundation.BorderStroke?, content: Any?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int) = app.payment.ui.x4_2.c(modifier, shape, colors, elevation, border, content, composer, changed, default)
}
