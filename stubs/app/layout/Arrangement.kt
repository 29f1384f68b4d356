// Readable re-homed name of foundation-layout Arrangement (p1.i_2).
package app.layout

object Arrangement {
    @JvmField
    val c: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmField
    val top: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmField
    val spaceBetween: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = p1.i_2.g

    @JvmStatic
    @JvmName("spacedBy")
    fun spacedBy(space: Number) = p1.i_2.g(space)
}
