// androidx.compose.ui.graphics.a_2: androidx.compose.ui.graphics.GraphicsLayerModifierKt (ui 1.9.0);
// c is graphicsLayer-_6ThJ44$default with the parameters after scaleY dropped by R8. A set bit of
// [default] keeps that parameter's default: bit 0 scaleX, bit 1 scaleY; the three kept arguments
// after them stand for parameters whose bits (2 to 18) the callers always set, so they keep theirs.
package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

object a_2 {
    @JvmStatic
    fun c(
        modifier: Modifier?, scaleX: Float, scaleY: Float, unused1: Float, unused2: Float, unused3: Any?,
        default: Int,
    ): Modifier = (modifier ?: Modifier).graphicsLayer(
        scaleX = if (default and 1 != 0) 1f else scaleX,
        scaleY = if (default and 2 != 0) 1f else scaleY,
    )
}
