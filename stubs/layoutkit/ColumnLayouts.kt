// Readable re-homed name of foundation-layout ColumnKt (p1.p_2).
package layoutkit

object ColumnLayouts {
    @JvmStatic
    @JvmName("measurePolicy")
    fun measurePolicy(verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical, horizontalAlignment: androidx.compose.ui.Alignment.Horizontal, composer: androidx.compose.runtime.Composer, changed: Int) = p1.p_2.a(verticalArrangement, horizontalAlignment, composer, changed)
}
