// Readable re-homed name of ui-graphics Color constants (i3.s_2): the black that icon paths fill with.
package app.graphics

object ColorValues {
    @JvmField
    val black: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()

    @JvmField
    val defaultFill: Long = androidx.compose.ui.graphics.Color.Black.value.toLong()
}
