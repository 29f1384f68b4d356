// Readable re-homed name of foundation-layout Arrangement (p1.i_2): rowArrangement is Center, as the material3 button row uses it.
package foundation

object Arrangements {
    @JvmField
    val rowArrangement: androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical = p1.i_2.e
}
