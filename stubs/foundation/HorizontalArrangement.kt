// Readable re-homed name of foundation-layout RowKt (p1.q0_2).
package foundation

object HorizontalArrangement {
    @JvmStatic
    @JvmName("measurePolicy")
    fun measurePolicy(horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, verticalAlignment: androidx.compose.ui.Alignment.Vertical, composer: androidx.compose.runtime.Composer, changed: Int) = p1.q0_2.a(horizontalArrangement, verticalAlignment, composer, changed)
}
