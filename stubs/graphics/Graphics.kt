// Readable re-homed name of ui-graphics facades (i3.h0_2): RectangleShape and Color(argb).
package graphics

object Graphics {
    @JvmField
    val RectangleShape: androidx.compose.ui.graphics.Shape = i3.h0_2.a

    @JvmStatic
    fun color(argb: Long): Long = i3.h0_2.d(argb)
}
