// Stands for androidx.compose.foundation.lazy.LazyListMeasureResult (foundation 1.9.0), obfuscated
// r1.n_2: internal to the library, so held here as the LazyListLayoutInfo it implements (instances
// come from the library); d(delta, updateAnimations) is its copyWithScrollDeltaWithoutRemeasure.
package r1

import androidx.compose.foundation.lazy.LazyListLayoutInfo

typealias n_2 = LazyListLayoutInfo

fun LazyListLayoutInfo.d(delta: Int, updateAnimations: Boolean): LazyListLayoutInfo? =
    javaClass.getMethod("copyWithScrollDeltaWithoutRemeasure", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        .invoke(this, delta, updateAnimations) as LazyListLayoutInfo?
