// Readable re-homed name of foundation-layout Arrangement (p1.i_2).
package layout

object Arrangements {
    @JvmField
    val Top: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmField
    val top: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmField
    val columnArrangement: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmField
    val rowArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal = p1.i_2.a

    @JvmField
    val start: androidx.compose.foundation.layout.Arrangement.Horizontal = p1.i_2.a

    @JvmField
    val spaceBetween: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = p1.i_2.g

    @JvmStatic
    @JvmName("spacedBy")
    fun spacedBy(space: Number) = p1.i_2.g(space)
}
