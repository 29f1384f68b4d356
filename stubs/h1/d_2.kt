// Stands for R8-merged androidx.compose.animation.core facades (animation-core 1.9.0), obfuscated
// h1.d_2: VectorConvertersKt (j, the Float converter), AnimationSpecKt (m tween, j
// infiniteRepeatable, l spring) and InfiniteTransitionKt (k rememberInfiniteTransition, d animateFloat).
package h1

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import composeinterop.composeValue

object d_2 {
    /** Float.VectorConverter. */
    @JvmField
    val j: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter

    /** tween$default(durationMillis, delayMillis, easing): bit 1 keeps the delay at 0. */
    @JvmStatic
    fun m(durationMillis: Int, easing: Easing, default: Int): TweenSpec<Float> = tween(durationMillis, 0, easing)

    /**
     * infiniteRepeatable$default(animation, repeatMode, initialStartOffset): R8 folded repeatMode
     * (RepeatMode.Restart, as the call site reads it); bit 2 keeps the start offset at its default.
     */
    @JvmStatic
    fun j(animation: DurationBasedAnimationSpec<Float>, default: Int): InfiniteRepeatableSpec<Float> =
        infiniteRepeatable(animation, RepeatMode.Restart)

    /** rememberInfiniteTransition(label). */
    @JvmStatic
    fun k(changed: Int, composer: Composer): InfiniteTransition =
        composeValue(composer) { rememberInfiniteTransition(label = "InfiniteTransition") }

    /** InfiniteTransition.animateFloat(initialValue, targetValue, animationSpec, label). */
    @JvmStatic
    fun d(
        transition: InfiniteTransition, initialValue: Float, targetValue: Float,
        animationSpec: InfiniteRepeatableSpec<Float>, label: String, composer: Composer, changed: Int, default: Int,
    ): State<Float> = composeValue(composer) { transition.animateFloat(initialValue, targetValue, animationSpec, label) }

    /**
     * spring$default(dampingRatio, stiffness, visibilityThreshold, mask): bits 0, 1 and 2 keep the
     * library defaults (no bounce, medium stiffness, no threshold).
     */
    @JvmStatic
    fun l(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, default: Int): SpringSpec<Any?> = spring(
        dampingRatio = if (default and 1 != 0) Spring.DampingRatioNoBouncy else dampingRatio,
        stiffness = if (default and 2 != 0) Spring.StiffnessMedium else stiffness,
        visibilityThreshold = if (default and 4 != 0) null else visibilityThreshold,
    )
}
