// Readable re-homed name of foundation-layout Arrangement (p1.i_2).
package layouts

object Arrangements {
    @JvmField
    val top: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c

    @JvmStatic
    @JvmName("spacedBy")
    fun spacedBy(space: Number) = p1.i_2.g(space)
}
