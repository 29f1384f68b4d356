// Stands for androidx.compose.ui.graphics.vector.ImageVector.Builder (ui 1.9.0), obfuscated o3.e_2:
// e_2(...) is the constructor, e_2.a(builder, nodes, fill) is addPath$default, b() is build().
package o3

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.Dp
import composeinterop.colorOf
import composeinterop.isDefault

object e_2 {
    /**
     * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight,
     * tintColor, tintBlendMode, autoMirror), the mask marking the arguments left at their default.
     */
    operator fun invoke(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name = if (default.isDefault(0)) "" else name,
        defaultWidth = Dp(defaultWidth),
        defaultHeight = Dp(defaultHeight),
        viewportWidth = viewportWidth,
        viewportHeight = viewportHeight,
        tintColor = if (default.isDefault(5)) Color.Unspecified else colorOf(tintColor),
        tintBlendMode = if (default.isDefault(6)) androidx.compose.ui.graphics.BlendMode.SrcIn else blendModeOf(tintBlendMode),
        autoMirror = if (default.isDefault(7)) false else autoMirror,
    )

    /** addPath$default(pathData, fill = fill), every other attribute at its default. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(builder: ImageVector.Builder, pathData: List<*>, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData = pathData as List<PathNode>, fill = fill)

    /** BlendMode passed as its int value: the modes in declaration order. */
    private fun blendModeOf(value: Int) = androidx.compose.ui.graphics.BlendMode.run {
        listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn, SrcOut, DstOut, SrcAtop, DstAtop, Xor, Plus, Modulate,
            Screen, Overlay, Darken, Lighten, ColorDodge, ColorBurn, Hardlight, Softlight, Difference, Exclusion,
            Multiply, Hue, Saturation, Color, Luminosity).getOrElse(value) { SrcIn }
    }
}

/** build(). */
fun ImageVector.Builder.b(): ImageVector = build()
