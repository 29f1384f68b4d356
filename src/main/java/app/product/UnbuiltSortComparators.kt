package app.product

import app.fiscal.FiscalDayState
import app.node.TypeSafeDoubleArraySequence

/**
 * The program's own modes 1 and 2 of SortKeyComparator (the shared sequence order, then the day
 * number), moved out whole: nothing in the tree builds SortKeyComparator with these modes, and
 * the fiscal day state they read is not in the tree under these names. The class stays out of the
 * build. The modes are the ones SortKeyComparator held under the same numbers.
 */
class UnbuiltSortComparators(private val issue: Int, private val keyComparator: Any?) : Comparator<Any?> {
    override fun compare(p1: Any?, p2: Any?): Int {
        when (issue) {
            1 -> {  // then by the shared sequence order
                var selector2 = (keyComparator as Comparator<Any?>).compare(p1, p2)
                if (selector2 == 0) {
                    val compareValues = (p1 as FiscalDayState).sequence
                    val periodFlag = (p2 as FiscalDayState).sequence
                    selector2 = TypeSafeDoubleArraySequence.COMPARATOR.compare(compareValues, periodFlag)
                }
                return selector2
            }
            2 -> {  // then by day number
                val obj = (keyComparator as SortKeyComparator).compare(p1, p2)
                return if (obj == 0) {
                    compareValues(
                        (p1 as FiscalDayState).dayNo,
                        (p2 as FiscalDayState).dayNo)
                } else {
                    obj
                }
            }
            else -> throw IllegalArgumentException("mode $issue is SortKeyComparator's")
        }
    }
}
