/*
 * Holds two no-argument callbacks, selected by the constructor that is used. Kind 0 measures the
 * space above and below a laid-out element inside the window's visible frame, subtracts a margin,
 * and stores the larger space as a height in a ContentHolder. Kind 1 lowers a receipt line's
 * quantity by calling either the decrease callback or the remove callback with the line's index.
 */
package app.payment.ui

import android.graphics.Rect
import android.view.View
import app.bridge2.ContentHolder
import app.bridge2.MutableState
import app.util.Rects
import app.util2.WindowSize
import java.math.BigDecimal
import kotlin.math.max
import kotlin.math.roundToInt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import ui.geometry.Rect2
import ui.layout.WindowState

class ReceiptLineAction private constructor(
    val kind: Int,
    val first: Any?,
    val index: Int,
    val second: Any?,
    val third: Any?
) : () -> Unit {

    constructor(host: HolderHost, margin: Int, coordinatesState: MutableState<Any?>, maxHeightState: ContentHolder) :
        this(0, host, margin, coordinatesState, maxHeightState)

    constructor(line: ReceiptLine, onDecrease: (Int, BigDecimal) -> Unit, index: Int, onRemove: (Int) -> Unit) :
        this(1, line, index, onDecrease, onRemove)

    override fun invoke() {
        when (kind) {
            0 -> {
                // Recomputes the height available inside the visible window frame
                val host = first as HolderHost
                @Suppress("UNCHECKED_CAST")
                val coordinatesState = second as MutableState<Any?>
                val maxHeightState = third as ContentHolder
                val view: View = host.view
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                val top = rect.top
                val bottom = rect.bottom
                val value = coordinatesState.value as WindowState?
                val bounds = if (value != null && value.isAttached) {
                    // Window-space bounds are used only while the coordinates are attached.
                    // Otherwise Rect2.zero is used.
                    Rects.fromOffsetAndSize(value.localToWindow(0L), WindowSize.toSize(value.size))
                } else {
                    Rect2.zero
                }
                val margin = index
                val minTop = top + margin
                val maxBottom = bottom - margin
                val boundsTop = bounds.top
                // When the element overlaps the frame vertically, the larger of the spaces above
                // and below it is used. For example, frame 0 to 1000, margin 16 and element 300 to
                // 400 give 284 above and 584 below, so the result is 584. Otherwise the whole
                // frame minus both margins is used.
                val height = if (!(boundsTop > bottom) && !(bounds.bottom < top)) {
                    max(boundsTop - minTop, maxBottom - bounds.bottom).roundToInt()
                } else {
                    maxBottom - minTop
                }
                // Negative results are clamped to zero.
                maxHeightState.setIntValue(max(height, 0))
            }
            else -> {
                // Lowers the quantity by one, or removes the line when only one is left
                val line = first as ReceiptLine
                @Suppress("UNCHECKED_CAST")
                val onDecrease = second as (Int, BigDecimal) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onRemove = third as (Int) -> Unit
                val quantity = line.receiptLineQuantity
                val one = BigDecimal.ONE
                val compareTo = quantity.compareTo(one)
                val position = index
                // Only quantities above one are decreased, so 2.5 becomes 1.5. compareTo ignores
                // scale, so 1.00 removes the line just as 1 does. Quantities below one, such as
                // 0.5, also remove it.
                if (compareTo > 0) {
                    val remaining = line.receiptLineQuantity.subtract(one)
                    onDecrease.invoke(position, remaining)
                } else {
                    onRemove.invoke(position)
                }
            }
        }
    }
}
