// Readable re-homed name of foundation BorderStroke(width, brush).
package foundation

object BorderSpec {
    operator fun invoke(width: Float, brush: androidx.compose.ui.graphics.Brush): androidx.compose.foundation.BorderStroke =
        androidx.compose.foundation.BorderStroke(androidx.compose.ui.unit.Dp(width), brush)
}
