package app.product

import app.types.KotlinType

/**
 * Library code that R8 merged into SortKeyComparator: ordering types by the text of a selected
 * value (case 6) and camera aspect ratios by closeness to a reference ratio (the catch-all). No
 * job of the program builds these modes; the class stays out of the build. The modes are the ones
 * SortKeyComparator held under the same numbers.
 */
class LibrarySortComparators(private val issue: Int, private val keyComparator: Any?) : Comparator<Any?> {
    override fun compare(p1: Any?, p2: Any?): Int {
        when (issue) {
            6 -> {  // by the text of the selected value
                val selector = keyComparator as (KotlinType) -> Any
                // Compares the selected values as strings, so 10 sorts before 9. A null item
                // throws here.
                val first = selector((p1 as KotlinType?)!!).toString()
                return compareValues(first, selector((p2 as KotlinType?)!!).toString())
            }
            else -> {  // closeness of each ratio to the reference ratio, closest first
                val rational = p1 as android.util.Rational
                val rational2 = p2 as android.util.Rational
                val other = keyComparator as android.util.Rational
                val floatValue = rational.floatValue()
                val floatValue2 = other.floatValue()
                // The score is the smaller value over the larger, always in (0, 1] for positive
                // ratios, 1 meaning equal. With reference 4/3, 16/9 scores 0.75 and 3/2 scores
                // about 0.89. Comparing the second score against the first sorts higher scores
                // first, so 3/2 comes before 16/9.
                val intent = if (floatValue > floatValue2) floatValue2 / floatValue else floatValue / floatValue2
                val floatValue3 = rational2.floatValue()
                val floatValue4 = other.floatValue()
                val intrinsic = if (floatValue3 > floatValue4) floatValue4 / floatValue3 else floatValue3 / floatValue4
                return intrinsic.compareTo(intent)
            }
        }
    }
}
