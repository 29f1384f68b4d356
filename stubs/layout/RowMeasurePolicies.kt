// Readable re-homed name of foundation-layout RowKt (p1.q0_2).
package layout

object RowMeasurePolicies {
    @JvmStatic
    @JvmName("rowMeasurePolicy")
    fun rowMeasurePolicy(horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, verticalAlignment: androidx.compose.ui.Alignment.Vertical, composer: androidx.compose.runtime.Composer, changed: Int) = p1.q0_2.a(horizontalArrangement, verticalAlignment, composer, changed)
}
