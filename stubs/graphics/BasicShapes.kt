// Readable re-homed name of ui-graphics RectangleShape (i3.h0_2.a).
package graphics

object BasicShapes {
    @JvmField
    val rectangle: androidx.compose.ui.graphics.Shape = i3.h0_2.a
}
