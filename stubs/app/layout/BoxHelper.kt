// Readable re-homed name of foundation-layout BoxKt (p1.n_2).
package app.layout

object BoxHelper {
    @JvmStatic
    @JvmName("measurePolicy")
    fun measurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean) = p1.n_2.d(alignment, propagateMinConstraints)
}
