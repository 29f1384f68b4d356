// Readable re-homed name of foundation-layout Arrangement (p1.i_2).
package layoutkit

object Arrangements {
    @JvmField
    val START: androidx.compose.foundation.layout.Arrangement.Horizontal = p1.i_2.a

    @JvmField
    val TOP: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmStatic
    @JvmName("spacedBy")
    fun spacedBy(space: Number) = p1.i_2.g(space)
}
