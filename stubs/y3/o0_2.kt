// y3.o0_2: androidx.compose.ui.layout.MeasureScope; A(width, height, alignmentLines, placement) is
// layout(width, height, alignmentLines, placementBlock).
package y3

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

typealias o0_2 = MeasureScope

/**
 * Unlike layout, any Map and Function1 pass here through unchecked casts.
 */
@Suppress("UNCHECKED_CAST")
fun MeasureScope.A(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>): MeasureResult =
    layout(width, height, alignmentLines as Map<AlignmentLine, Int>, placementBlock as Placeable.PlacementScope.() -> Unit)
