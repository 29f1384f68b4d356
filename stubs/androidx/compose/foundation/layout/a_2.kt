// Stands for androidx.compose.foundation.layout.PaddingKt (foundation-layout 1.9.0), obfuscated
// a_2, with the IntrinsicKt and AspectRatioKt members that R8 merged into it. Sizes arrive as Dp
// floats (the readable code also passes ints).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object a_2 {
    /** aspectRatio(ratio). */
    @JvmStatic
    fun d(modifier: Modifier?, ratio: Float): Modifier = (modifier ?: Modifier).aspectRatio(ratio)

    /** height(IntrinsicSize.Min) on Modifier (R8 folded the receiver and the size). */
    @JvmStatic
    fun g(): Modifier = Modifier.height(IntrinsicSize.Min)

    /** padding(paddingValues). */
    @JvmStatic
    fun j(modifier: Modifier?, paddingValues: PaddingValues): Modifier = (modifier ?: Modifier).padding(paddingValues)

    /** padding-3ABfNKs(all). */
    @JvmStatic
    fun k(modifier: Modifier?, all: Number): Modifier = (modifier ?: Modifier).padding(Dp(all.toFloat()))

    /** padding-VpY3zN4(horizontal, vertical). */
    @JvmStatic
    fun l(modifier: Modifier?, horizontal: Number, vertical: Number): Modifier =
        (modifier ?: Modifier).padding(Dp(horizontal.toFloat()), Dp(vertical.toFloat()))

    /** padding-VpY3zN4$default(horizontal, vertical): a set bit keeps that side at 0. */
    @JvmStatic
    fun m(modifier: Modifier?, horizontal: Number, vertical: Number, default: Int): Modifier = (modifier ?: Modifier).padding(
        if (default and 1 != 0) Dp(0f) else Dp(horizontal.toFloat()),
        if (default and 2 != 0) Dp(0f) else Dp(vertical.toFloat()),
    )

    /** padding-qDBjuR0$default(start, top, end, bottom): a set bit keeps that side at 0. */
    @JvmStatic
    fun n(modifier: Modifier?, start: Number, top: Number, end: Number, bottom: Number, default: Int): Modifier =
        (modifier ?: Modifier).padding(
            if (default and 1 != 0) Dp(0f) else Dp(start.toFloat()),
            if (default and 2 != 0) Dp(0f) else Dp(top.toFloat()),
            if (default and 4 != 0) Dp(0f) else Dp(end.toFloat()),
            if (default and 8 != 0) Dp(0f) else Dp(bottom.toFloat()),
        )

    /** height(intrinsicSize) (IntrinsicKt). */
    @JvmStatic
    fun o(modifier: Modifier?, intrinsicSize: IntrinsicSize): Modifier = (modifier ?: Modifier).height(intrinsicSize)
}
