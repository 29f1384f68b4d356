// Stands for the constructor of androidx.compose.animation.core.TweenSpec (animation-core 1.9.0),
// obfuscated h1.p1_2: R8 dropped delayMillis, which is always 0 at its call sites.
package h1

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec

fun p1_2(durationMillis: Int, easing: Easing): TweenSpec<Float> = TweenSpec(durationMillis, 0, easing)
