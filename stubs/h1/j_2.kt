// Stands for androidx.compose.animation.core.AnimationSpec (animation-core 1.9.0), obfuscated
// h1.j_2: instances come from the library; a(converter) is vectorize(converter).
package h1

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedAnimationSpec

typealias j_2 = AnimationSpec<*>

@Suppress("UNCHECKED_CAST")
fun <T, V : AnimationVector> AnimationSpec<*>.a(converter: TwoWayConverter<T, V>): VectorizedAnimationSpec<V> =
    (this as AnimationSpec<T>).vectorize(converter)
