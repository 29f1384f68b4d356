// Readable re-homed name of ui-graphics Color constants (i3.s_2).
package graphics

object ColorValues {
    @JvmField
    val defaultFill: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}
