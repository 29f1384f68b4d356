package app.init

import android.os.Parcel
import android.util.Log
import app.payment.ui.f6_2
import java.math.BigDecimal
import java.util.ArrayList
import p2.h0
import p2.k
import p2.e
import p2.h

object CommonUtils {
    /**
     * Patterns 1 to 7 each select a rule; any other value, including 0 or a negative one, uses the
     * last formula.
     */
    @JvmStatic
    fun matchesPattern(pattern: Int, row: Int, column: Int): Boolean {
        return when (pattern) {
            // For example, row 2 and column 3 give 5, which is odd, so the result is false.
            1 -> ((row + column) and 1) == 0
            2 -> (row and 1) == 0
            3 -> column % 3 == 0
            4 -> (row + column) % 3 == 0
            5 -> ((row / 2 + column / 3) and 1) == 0
            // True only when the product divides by 6. For example, row 2 and column 3 give 6, so
            // the result is true.
            6 -> (row * column) % 6 == 0
            // True when the product's remainder by 6 is 0, 1 or 2. For example, row 1 and column 2
            // give 2, which is true here but false under pattern 6.
            7 -> (row * column) % 6 < 3
            else -> ((row * column % 3 + (row + column)) and 1) == 0
        }
    }

    /**
     * Returns true only for 3 and 4. Any type outside 1 to 4 throws a NullPointerException instead
     * of returning a value.
     */
    @JvmStatic
    fun isFalseForType(type: Int): Boolean {
        return when (type) {
            1 -> false
            2 -> false
            3 -> true
            4 -> true
            else -> throw NullPointerException()
        }
    }

    /**
     * Type 1 gives 256 and type 2 gives 16384 (16 × 1024). Any other type throws.
     */
    @JvmStatic
    fun getSmallBufferSize(type: Int): Int {
        return when (type) {
            1 -> 256
            2 -> 16384
            else -> throw NullPointerException()
        }
    }

    /**
     * Type 1 gives 65536 and type 2 gives 1048576. Any other type throws.
     */
    @JvmStatic
    fun getLargeBufferSize(type: Int): Int {
        return when (type) {
            1 -> 64 * 1024
            2 -> 1024 * 1024
            else -> throw NullPointerException()
        }
    }

    /**
     * List.hashCode depends on element order. For example, a hash of 10, seed 1 and multiplier 31
     * give 341; a large product wraps around as Int.
     */
    @JvmStatic
    fun hashWithList(seed: Int, multiplier: Int, list: List<*>): Int {
        return (list.hashCode() + seed) * multiplier
    }

    /**
     * BigDecimal.hashCode includes the scale, so 1.0 and 1.00 usually hash differently even though
     * compareTo treats them as equal.
     */
    @JvmStatic
    fun hashWithDecimal(decimal: BigDecimal, seed: Int, multiplier: Int): Int {
        return (decimal.hashCode() + seed) * multiplier
    }

    /**
     * Offset 1 returns the last element and offset == size returns the first. An offset of 0 or
     * one larger than size throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getFromEnd(offset: Int, list: ArrayList<*>): Any? {
        return list.get(list.size - offset)
    }

    /**
     * The capacity only presizes the buffer; longer text still fits because the builder grows. The
     * result always equals text.
     */
    @JvmStatic
    fun concatWithCapacity(capacity: Int, text: String): String {
        // Create StringBuilder with capacity and append
        return java.lang.StringBuilder(capacity).append(text).toString()
    }

    @JvmStatic
    fun concatInt(text: String, value: Int): String {
        return StringBuilder(text).append(value).toString()
    }

    @JvmStatic
    fun concatLong(text: String, value: Long): String {
        return StringBuilder(text).append(value).toString()
    }

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String {
        return first + second + third
    }

    @JvmStatic
    fun concat4(first: String, second: String, third: String, fourth: String): String {
        return first + second + third + fourth
    }

    /**
     * h0 fills the new f6_2 in place before it is returned.
     */
    @JvmStatic
    fun buildFromRequest(composer: app.bridge2.Composer): f6_2 {
        val result = f6_2()
        composer.h0(result)
        return result
    }

    /**
     * Same rule as throwIfNull, but the message is used unchanged.
     */
    @JvmStatic
    fun throwIfNullMessage(flag: Int, message: String) {
        if (flag == 0) {
            val exception = NullPointerException(message)
            throw exception
        }
    }

    /**
     * The tag is the last parameter. The message and the detail are joined with no separator.
     */
    @JvmStatic
    fun logError(message: String, detail: String?, tag: String) {
        Log.e(tag, message + detail)
    }

    @JvmStatic
    fun addConcatenated(first: String, second: String, third: String, list: MutableList<String>) {
        list.add(first + second + third)
    }

    /**
     * For example, 3, "x", 4, "y" append "3x4y".
     */
    @JvmStatic
    fun appendAll(builder: StringBuilder, first: Int, firstSuffix: String, second: Int, secondSuffix: String) {
        builder.append(first)
        builder.append(firstSuffix)
        builder.append(second)
        builder.append(secondSuffix)
    }

}
