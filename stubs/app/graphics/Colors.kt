// Readable re-homed name of ui-graphics Color (i3.s_2): black, and copy(alpha) on a packed colour.
package app.graphics

object Colors {
    @JvmField
    val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()

    @JvmStatic
    fun withAlpha(alpha: Float, color: Any?): Long = i3.b(alpha, composeinterop.colorArg(color))
}
