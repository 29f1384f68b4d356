// Readable re-homed name of foundation-layout Arrangement (p1.i_2).
package p1

object Arrangement {
    @JvmField
    val Top: androidx.compose.foundation.layout.Arrangement.Vertical = p1.i_2.c
}
