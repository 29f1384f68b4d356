// Stands for androidx.compose.animation.core.AnimationVector1D (animation-core 1.9.0), obfuscated
// h1.l: a is its value.
package h1

import androidx.compose.animation.core.AnimationVector1D

typealias l = AnimationVector1D

val AnimationVector1D.a: Float
    get() = value
