// Readable re-homed name of foundation-layout BoxKt (p1.n_2).
package layout

object BoxHelper {
    @JvmStatic
    @JvmName("rememberBoxPolicy")
    fun rememberBoxPolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean) = p1.n_2.d(alignment, propagateMinConstraints)
}
