// Readable re-homed name of app.payment.ui.r6_2 (material3 SurfaceKt): surface hands on to r6_2.a.
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import composeinterop.colorArg

object SurfaceComposable {
    @JvmStatic
    fun surface(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = r6_2.a(modifier, shape, colorArg(color), contentColor, tonalElevation, shadowElevation, border, content, composer, changed, default)
}
