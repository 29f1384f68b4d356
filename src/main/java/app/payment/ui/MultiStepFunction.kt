/*
 * Bundles five unrelated callbacks behind one (Any?) -> Any? function, with kind picked by the
 * constructor that is used. Each constructor stores its arguments in index, first, second and
 * third in its own order, and invoke casts them back for that kind. The order in a constructor and
 * the casts in its branch must therefore change together. Kinds 0, 1 and 4 take a PlaceableScope
 * and place the children of a wrapped row layout, a single row, and a horizontally scrolled text
 * field. Kind 2 takes each object read by a derived state. Kind 3 takes a SqlConnection and loads
 * one fiscal counter or null.
 */
package app.payment.ui

import app.bridge2.DerivedSnapshotState
import app.util.DecimalConverter
import app.util2.SqlUtil
import collection.MutableObjectIntMap
import foundation.gestures.Orientation
import foundation.layout.Arrangements
import foundation.layout.RowColumnParentData
import foundation.layout.RowMeasurePolicy
import foundation.text.HorizontalScrollLayoutModifier
import foundation.text.TextFieldScroll
import net.lorsavia.zw.wiiva.data.local.entity.FiscalCounterEntity
import app.util2.IntRef
import snapshots.StateObject
import sqlite.SqlConnection
import ui.layout.IntrinsicMeasureScope
import ui.layout.MeasureScope
import ui.layout.Placeable
import ui.layout.PlaceableScope
import ui.unit.LayoutDirection

class MultiStepFunction private constructor(
    val kind: Int,
    val index: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
) : (Any?) -> Any? {

    /**
     * The index field holds the main-axis size that each row is arranged across. The second field
     * holds one cross-axis position per row, read by row index.
     */
    constructor(rows: ArrayList<*>, measureScope: MeasureScope, mainAxisSize: Int, crossAxisPositions: ArrayList<*>) :
        this(0, mainAxisSize, rows, crossAxisPositions, measureScope) {
        val padding = Spacings.padding
    }

    constructor(placeables: Array<Placeable?>, measurePolicy: RowMeasurePolicy, crossAxisSize: Int, mainAxisPositions: IntArray) :
        this(1, crossAxisSize, placeables, measurePolicy, mainAxisPositions)

    constructor(derivedState: DerivedSnapshotState<*>, nestedLevel: IntRef, dependencies: MutableObjectIntMap<Any>, levelOffset: Int) :
        this(2, levelOffset, derivedState, nestedLevel, dependencies)

    constructor(fiscalDayNo: Int, fiscalCounterType: String, fiscalCounterCurrency: String, fiscalCounterTaxId: Int?) :
        this(3, fiscalDayNo, fiscalCounterType, fiscalCounterCurrency, fiscalCounterTaxId)

    constructor(scrollModifier: HorizontalScrollLayoutModifier, measureScope: MeasureScope, placeable: Placeable, containerWidth: Int) :
        this(4, containerWidth, scrollModifier, placeable, measureScope)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Places each row of items using the horizontal arrangement and the precomputed cross axis positions
                val rows = first as ArrayList<*>
                val measureScope = third as MeasureScope
                val spacing = Spacings.itemSpacing
                val crossAxisPositions = second as ArrayList<*>
                val scope = p1 as PlaceableScope
                val rowCount = rows.size
                for (rowIndex in 0 until rowCount) {
                    val row = rows[rowIndex] as List<*>
                    val rowSize = row.size
                    val sizes = IntArray(rowSize)
                    for (itemIndex in 0 until rowSize) {
                        // Every item but the last gets the spacing added to its width. For
                        // example, widths 40 and 60 with spacing that rounds to 8 px give sizes 48
                        // and 60, so gaps appear only between items.
                        sizes[itemIndex] = (row[itemIndex] as Placeable).width +
                            (if (itemIndex < row.lastIndex) measureScope.roundToPx(spacing) else 0)
                    }
                    val arrangement = Arrangements.horizontalArrangement
                    val positions = IntArray(rowSize)
                    val layoutDirection = measureScope.layoutDirection
                    // Fills positions with each item's main-axis start within the size held in
                    // index, following the layout direction of the measure scope.
                    arrangement.arrange(measureScope, index, sizes, layoutDirection, positions)
                    val placeCount = row.size
                    for (itemIndex in 0 until placeCount) {
                        PlaceableScope.place(
                            scope,
                            row[itemIndex] as Placeable,
                            positions[itemIndex],
                            (crossAxisPositions[rowIndex] as Number).toInt()
                        )
                    }
                }
                return Unit
            }
            1 -> {
                // Places the children of a row, aligning each one vertically
                @Suppress("UNCHECKED_CAST")
                val placeables = first as Array<Placeable?>
                val measurePolicy = second as RowMeasurePolicy
                val mainAxisPositions = third as IntArray
                val scope = p1 as PlaceableScope
                var position = 0
                for (placeable in placeables) {
                    val next = position + 1
                    // A null slot throws here, so every entry must hold a placeable. Parent data
                    // that is not RowColumnParentData counts as no alignment.
                    val parentData = placeable!!.parentData as? RowColumnParentData
                    val crossAxisAlignment = parentData?.crossAxisAlignment
                    val crossAxisSize = index
                    // A child's own alignment takes precedence over the policy's vertical
                    // alignment. Both receive the free space; for example, cross size 100 and
                    // height 40 give 60. The child alignment is always given Ltr.
                    val crossAxisPosition = if (crossAxisAlignment != null) {
                        crossAxisAlignment.align(crossAxisSize - placeable.height, LayoutDirection.Ltr)
                    } else {
                        measurePolicy.verticalAlignment.align(0, crossAxisSize - placeable.height)
                    }
                    // The x position is the precomputed main-axis position at the same index as
                    // the child in the array.
                    PlaceableScope.place(scope, placeable, mainAxisPositions[position], crossAxisPosition)
                    position = next
                }
                return Unit
            }
            2 -> {
                // Records the lowest nesting level at which a state object was read by a derived state
                val derivedState = first as DerivedSnapshotState<*>
                val nestedLevel = second as IntRef
                @Suppress("UNCHECKED_CAST")
                val dependencies = third as MutableObjectIntMap<Any>
                // If the derived state reads itself during its own calculation, the read is
                // rejected with an exception.
                if (p1 === derivedState) {
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (p1 is StateObject) {
                    // The level is relative to the offset given at construction; for example,
                    // nested level 3 with offset 1 gives 2.
                    val readLevel = nestedLevel.element - index
                    val keyIndex = dependencies.findKeyIndex(p1)
                    // Keeps the smaller level: if the object was recorded at 1, a new read at 2
                    // leaves 1. A key not seen before is compared with Int.MAX_VALUE, so the new
                    // level is stored. Reads of values that are not StateObject are ignored.
                    dependencies.set(
                        p1,
                        Math.min(readLevel, if (keyIndex >= 0) dependencies.values[keyIndex] else Int.MAX_VALUE)
                    )
                }
                return Unit
            }
            3 -> {
                val fiscalCounterType = first as String
                val fiscalCounterCurrency = second as String
                val fiscalCounterTaxId = third as Int?
                val connection = p1 as SqlConnection
                // The tax id is bound twice because SQL equality is never true against NULL. With
                // a null tax id, the second placeholder makes the query match rows whose tax id is
                // NULL. With a value, only the equality can match.
                val statement = connection.prepare("SELECT * FROM fiscal_counters WHERE fiscalDayNo = ? AND fiscalCounterType = ? AND fiscalCounterCurrency = ? AND (fiscalCounterTaxID = ? OR (? IS NULL AND fiscalCounterTaxID IS NULL))")
                // The index field holds the fiscal day number passed to the constructor.
                val fiscalDayNo = index.toLong()
                val entity: FiscalCounterEntity?
                try {
                    statement.bindLong(1, fiscalDayNo)
                    statement.bindText(2, fiscalCounterType)
                    statement.bindText(3, fiscalCounterCurrency)
                    if (fiscalCounterTaxId == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, fiscalCounterTaxId.toLong())
                    }
                    if (fiscalCounterTaxId == null) {
                        statement.bindNull(5)
                    } else {
                        statement.bindLong(5, fiscalCounterTaxId.toLong())
                    }
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the column order that SELECT * returns.
                    val columnIndex = SqlUtil.getColumnIndexOrThrow(statement, "id")
                    val columnIndex1 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalDayNo")
                    val columnIndex2 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalCounterType")
                    val columnIndex3 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalCounterCurrency")
                    val columnIndex4 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalCounterTaxPercent")
                    val columnIndex5 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalCounterTaxID")
                    val columnIndex6 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalCounterMoneyType")
                    val columnIndex7 = SqlUtil.getColumnIndexOrThrow(statement, "fiscalCounterValue")
                    // Only the first result row is read. When there is no row, null is returned.
                    entity = if (statement.step()) {
                        val id = statement.getLong(columnIndex)
                        val dayNo = statement.getLong(columnIndex1).toInt()
                        val counterType = statement.getText(columnIndex2)
                        val counterCurrency = statement.getText(columnIndex3)
                        // Decimal columns are read as text and converted. A NULL tax percent is
                        // passed on as null.
                        val taxPercent = DecimalConverter.fromString(
                            if (statement.isNull(columnIndex4)) null else statement.getText(columnIndex4)
                        )
                        val taxId = if (statement.isNull(columnIndex5)) null else statement.getLong(columnIndex5).toInt()
                        val moneyType = if (statement.isNull(columnIndex6)) null else statement.getText(columnIndex6)
                        val counterValue = DecimalConverter.fromString(
                            if (statement.isNull(columnIndex7)) null else statement.getText(columnIndex7)
                        )
                        // When the converted counter value is null, an exception is thrown instead
                        // of building an entity.
                        if (counterValue == null) {
                            throw IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
                        }
                        FiscalCounterEntity(id, dayNo, counterType, counterCurrency, taxPercent, taxId, moneyType, counterValue)
                    } else {
                        null
                    }
                } finally {
                    // This runs even when binding, reading or the null check throws, so the
                    // statement is closed on every path.
                    statement.close()
                }
                return entity
            }
            else -> {
                // Scrolls the text field horizontally so that the cursor stays visible
                val scrollModifier = first as HorizontalScrollLayoutModifier
                val measureScope: IntrinsicMeasureScope = third as MeasureScope
                val placeable = second as Placeable
                val scope = p1 as PlaceableScope
                val cursorOffset = scrollModifier.cursorOffset
                val scrollerPosition = scrollModifier.scrollerPosition
                val transformedText = scrollModifier.transformedText
                val layoutResult = scrollModifier.textLayoutResultProvider.invoke()
                // The Rtl flag and the placeable's width are passed along, so the cursor rectangle
                // follows the text direction and the content width.
                val cursorRect = TextFieldScroll.getCursorRectInScroller(
                    scope,
                    cursorOffset,
                    transformedText,
                    layoutResult?.value,
                    measureScope.layoutDirection == LayoutDirection.Rtl,
                    placeable.width
                )
                val orientation = Orientation.Horizontal
                val width = placeable.width
                // Hands the scroller position the cursor rectangle, the container width kept in
                // index, and the content width. The placement below reads the resulting offset, so
                // this call must come first.
                scrollerPosition.update(orientation, cursorRect, index, width)
                // The content is shifted left by the scroll offset, rounded to whole pixels. For
                // example, an offset of 12.6 places it at x = -13.
                PlaceableScope.placeRelative(scope, placeable, Math.round(-scrollerPosition.offsetState.floatValue), 0)
                return Unit
            }
        }
    }
}
