// Stands for androidx.compose.foundation.layout.SizeKt (foundation-layout 1.9.0), obfuscated c_2.
// Sizes arrive as Dp floats (the readable code also passes ints).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object c_2 {
    /** FillWholeMaxSize: Modifier.fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** defaultMinSize-VpY3zN4(minWidth, minHeight). */
    @JvmStatic
    fun a(modifier: Modifier?, minWidth: Number, minHeight: Number): Modifier =
        (modifier ?: Modifier).defaultMinSize(Dp(minWidth.toFloat()), Dp(minHeight.toFloat()))

    /** fillMaxHeight(fraction). */
    @JvmStatic
    fun c(modifier: Modifier?, fraction: Float): Modifier = (modifier ?: Modifier).fillMaxHeight(fraction)

    /** fillMaxWidth(fraction). */
    @JvmStatic
    fun d(modifier: Modifier?, fraction: Float): Modifier = (modifier ?: Modifier).fillMaxWidth(fraction)

    /** height-3ABfNKs(height). */
    @JvmStatic
    fun e(modifier: Modifier?, height: Number): Modifier = (modifier ?: Modifier).height(Dp(height.toFloat()))

    /** heightIn-VpY3zN4$default(min, max): a set bit in [default] keeps that bound unspecified. */
    @JvmStatic
    fun g(modifier: Modifier?, min: Number, max: Number, default: Int): Modifier = (modifier ?: Modifier).heightIn(
        if (default and 1 != 0) Dp.Unspecified else Dp(min.toFloat()),
        if (default and 2 != 0) Dp.Unspecified else Dp(max.toFloat()),
    )

    /** size-3ABfNKs(size). */
    @JvmStatic
    fun k(modifier: Modifier?, size: Number): Modifier = (modifier ?: Modifier).size(Dp(size.toFloat()))

    /** size-VpY3zN4(width, height). */
    @JvmStatic
    fun l(modifier: Modifier?, width: Number, height: Number): Modifier =
        (modifier ?: Modifier).size(Dp(width.toFloat()), Dp(height.toFloat()))

    /**
     * sizeIn-qDBjuR0$default(minWidth, minHeight, maxWidth, maxHeight): R8 kept minWidth and
     * maxWidth; the mask keeps the library's bit positions.
     */
    @JvmStatic
    fun n(modifier: Modifier?, minWidth: Number, maxWidth: Number, default: Int): Modifier = (modifier ?: Modifier).sizeIn(
        minWidth = if (default and 1 != 0) Dp.Unspecified else Dp(minWidth.toFloat()),
        maxWidth = if (default and 4 != 0) Dp.Unspecified else Dp(maxWidth.toFloat()),
    )

    /** width-3ABfNKs(width) on Modifier (R8 folded the receiver). */
    @JvmStatic
    fun o(width: Number): Modifier = Modifier.width(Dp(width.toFloat()))

    /** wrapContentHeight$default(). */
    @JvmStatic
    fun p(modifier: Modifier?): Modifier = (modifier ?: Modifier).wrapContentHeight()
}
