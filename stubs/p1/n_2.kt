// Stands for androidx.compose.foundation.layout.BoxKt (foundation-layout 1.9.0), obfuscated p1.n_2:
// d is maybeCachedBoxMeasurePolicy, as inlined Box calls it; b is its private placeInBox, as the
// measure lambda of BoxMeasurePolicy calls it.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package p1

import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import composeinterop.callStatic

object n_2 {
    @JvmStatic
    fun d(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    /** placeInBox(scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment). */
    @JvmStatic
    fun b(
        scope: Placeable.PlacementScope, placeable: Placeable, measurable: Measurable, layoutDirection: LayoutDirection,
        boxWidth: Int, boxHeight: Int, alignment: Alignment,
    ) {
        callStatic(
            Class.forName("androidx.compose.foundation.layout.BoxKt"), "placeInBox",
            scope, placeable, measurable, layoutDirection, boxWidth, boxHeight, alignment,
        )
    }
}
