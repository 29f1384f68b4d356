// Stands for R8-merged androidx.compose.foundation modifier facades (foundation 1.9.0), obfuscated
// androidx.compose.foundation.a_2: BackgroundKt (a) and ClickableKt (c).
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role

object a_2 {
    /** background-bw27NRU(color, shape), the colour packed. */
    @JvmStatic
    fun a(modifier: Modifier?, color: Any?, shape: Shape): Modifier =
        (modifier ?: Modifier).background(composeinterop.colorOf(color), shape)

    /**
     * clickable-XHw0xAI$default(enabled, onClickLabel, role, onClick), with R8's argument order:
     * the mask first (bit 0 enabled, bit 1 onClickLabel, bit 2 role), and role kept.
     */
    @JvmStatic
    fun c(default: Int, modifier: Modifier?, role: Any?, onClick: Function0<*>, enabled: Boolean): Modifier =
        (modifier ?: Modifier).clickable(
            enabled = if (default and 1 != 0) true else enabled,
            role = if (default and 4 != 0) null else role as Role?,
        ) { onClick.invoke() }
}
