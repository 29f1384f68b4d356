// Stands for androidx.compose.material3.ShapesKt (material3 1.4.0), obfuscated m2.u5_2 and
// re-homed here: a is LocalShapes (internal to material3), a(token, composer) is
// ShapeKeyTokens.value.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.payment.ui

import androidx.compose.material3.Shapes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Shape
import androidx.compose.material3.value
import composeinterop.composeValue

object u5_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Shapes> = androidx.compose.material3.LocalShapes

    /** ShapeKeyTokens.value: the theme shape that a shape token names. */
    @JvmStatic
    fun a(token: Any, composer: Composer): Shape =
        composeValue(composer) { (token as androidx.compose.material3.tokens.ShapeKeyTokens).value }
}
