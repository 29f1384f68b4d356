// Readable re-homed name of foundation-layout BoxKt (p1.n_2).
package layout

object BoxPolicies {
    @JvmStatic
    @JvmName("boxMeasurePolicy")
    fun boxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean) = p1.n_2.d(alignment, propagateMinConstraints)

    @JvmStatic
    @JvmName("boxPolicy")
    fun boxPolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean) = p1.n_2.d(alignment, propagateMinConstraints)
}
