// Readable re-homed name of foundation-layout BoxKt (p1.n_2).
package foundation.layout

object BoxMeasurePolicies {
    @JvmStatic
    @JvmName("boxMeasurePolicy")
    fun boxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean) = p1.n_2.d(alignment, propagateMinConstraints)
}
