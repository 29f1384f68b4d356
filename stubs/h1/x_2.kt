// Stands for androidx.compose.animation.core.EasingKt (animation-core 1.9.0), obfuscated h1.x_2:
// R8 named its easings in declaration order, c is FastOutLinearInEasing.
package h1

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing

object x_2 {
    @JvmField
    val c: Easing = FastOutLinearInEasing
}
