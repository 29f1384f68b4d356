// Readable re-homed name of ui-graphics SolidColor (i3.m0_2).
package graphics

object SolidBrush {
    operator fun invoke(color: Long): androidx.compose.ui.graphics.SolidColor = i3.m0_2(color)
}
