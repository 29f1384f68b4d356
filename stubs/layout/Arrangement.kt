// Readable re-homed name of foundation-layout Arrangement (p1.i_2).
package layout

object Arrangement {
    @JvmField
    val Top: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmField
    val defaultVertical: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmStatic
    @JvmName("spacedBy")
    fun spacedBy(space: Number) = p1.i_2.g(space)
}
