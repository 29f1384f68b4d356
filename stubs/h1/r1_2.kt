// Stands for androidx.compose.animation.core.VectorizedAnimationSpec (animation-core 1.9.0),
// obfuscated h1.r1_2, as the Float animations of the tree hold it. Instances come from the library.
package h1

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec

typealias r1_2 = VectorizedAnimationSpec<AnimationVector1D>
