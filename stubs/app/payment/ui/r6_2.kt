// Stands for androidx.compose.material3.SurfaceKt (material3 1.4.0), obfuscated m2.r6_2 and
// re-homed here; the readable SurfaceComposable hands on to it.
package app.payment.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.isDefault
import composeinterop.slot

object r6_2 {
    /**
     * Surface-T9BRK9s(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border,
     * content).
     */
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Any?, contentColor: Any?, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        val surfaceColor = if (default.isDefault(2)) MaterialTheme.colorScheme.surface else colorOf(color)
        // Only bits 2 to 5 of the default mask are read here. Modifier and shape fall back only
        // when they are null, and border is passed as given, even if their bits are set.
        Surface(
            modifier = modifier ?: Modifier,
            shape = shape ?: RectangleShape,
            color = surfaceColor,
            contentColor = if (default.isDefault(3)) contentColorFor(surfaceColor) else colorOf(contentColor),
            tonalElevation = if (default.isDefault(4)) Dp(0f) else Dp(tonalElevation),
            shadowElevation = if (default.isDefault(5)) Dp(0f) else Dp(shadowElevation),
            border = border,
            content = slot(content) ?: {},
        )
    }
}
