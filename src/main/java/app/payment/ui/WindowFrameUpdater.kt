/*
 * Holds two single-argument callbacks, chosen by the constructor that is used. Kind 0 receives new
 * WindowState coordinates and stores them, together with a width taken from their packed size. It
 * then measures the space above and below the element inside the window's visible frame, less a
 * margin, and writes the larger space to a ContentHolder. Kind 1 receives a PlaceableScope and
 * places a column's children at precomputed vertical positions. Each child is aligned horizontally
 * within the cross size held in extent.
 */
package app.payment.ui

import android.graphics.Rect
import android.view.View
import app.bridge2.ContentHolder
import app.bridge2.MutableState
import app.util.Rects
import app.util2.WindowSize
import foundation.layout.ColumnMeasurePolicy
import foundation.layout.RowColumnParentData
import kotlin.math.max
import kotlin.math.roundToInt
import ui.geometry.Rect2
import ui.layout.IntrinsicMeasureScope
import ui.layout.MeasureScope
import ui.layout.Placeable
import ui.layout.PlaceableScope
import ui.layout.WindowState

class WindowFrameUpdater private constructor(
    val kind: Int,
    val first: Any?,
    val extent: Int,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : (Any?) -> Unit {

    constructor(
        host: HolderHost,
        margin: Int,
        coordinatesState: MutableState<Any?>,
        widthState: ContentHolder,
        maxHeightState: ContentHolder
    ) : this(0, host, margin, coordinatesState, widthState, maxHeightState)

    constructor(
        placeables: Array<Placeable?>,
        measurePolicy: ColumnMeasurePolicy,
        crossAxisSize: Int,
        measureScope: MeasureScope,
        mainAxisPositions: IntArray
    ) : this(1, placeables, crossAxisSize, measurePolicy, measureScope, mainAxisPositions)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Stores the new coordinates and recomputes the height available inside the visible window frame
                val host = first as HolderHost
                @Suppress("UNCHECKED_CAST")
                val coordinatesState = second as MutableState<Any?>
                val widthState = third as ContentHolder
                val maxHeightState = fourth as ContentHolder
                val coordinates = p1 as WindowState
                // The coordinates are stored before the height step, which reads them back from
                // this state.
                coordinatesState.value = coordinates
                // The upper 32 bits of the packed size are stored as the width.
                widthState.setIntValue((coordinates.size shr 32).toInt())
                val view: View = host.view
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                val top = rect.top
                val bottom = rect.bottom
                val value = coordinatesState.value as WindowState?
                val bounds = if (value != null && value.isAttached) {
                    Rects.fromOffsetAndSize(value.localToWindow(0L), WindowSize.toSize(value.size))
                } else {
                    Rect2.zero
                }
                val margin = extent
                val minTop = top + margin
                val maxBottom = bottom - margin
                val boundsTop = bounds.top
                // When the element overlaps the frame vertically, the larger gap wins. For
                // example, frame 100 to 900, margin 10 and element 700 to 800 give 590 above and
                // 90 below, so the result is 590. Otherwise the whole frame minus both margins is
                // used.
                val height = if (!(boundsTop > bottom) && !(bounds.bottom < top)) {
                    max(boundsTop - minTop, maxBottom - bounds.bottom).roundToInt()
                } else {
                    maxBottom - minTop
                }
                // Negative results are clamped to zero before they are stored.
                maxHeightState.setIntValue(max(height, 0))
            }
            else -> {
                // Places the children of a column, aligning each one horizontally
                @Suppress("UNCHECKED_CAST")
                val placeables = first as Array<Placeable?>
                val measurePolicy = second as ColumnMeasurePolicy
                val measureScope: IntrinsicMeasureScope = third as MeasureScope
                val mainAxisPositions = fourth as IntArray
                val scope = p1 as PlaceableScope
                var position = 0
                for (placeable in placeables) {
                    val next = position + 1
                    // A null slot throws here. Parent data that is not RowColumnParentData counts
                    // as no alignment.
                    val parentData = placeable!!.parentData as? RowColumnParentData
                    val layoutDirection = measureScope.layoutDirection
                    val crossAxisAlignment = parentData?.crossAxisAlignment
                    val crossAxisSize = extent
                    PlaceableScope.place(
                        scope,
                        placeable,
                        if (crossAxisAlignment != null) {
                            crossAxisAlignment.align(crossAxisSize - placeable.width, layoutDirection)
                        } else {
                            measurePolicy.horizontalAlignment.align(0, crossAxisSize - placeable.width, layoutDirection)
                        },
                        mainAxisPositions[position]
                    )
                    position = next
                }
            }
        }
    }
}
