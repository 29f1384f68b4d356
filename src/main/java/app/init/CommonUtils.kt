package app.init

import android.os.Parcel
import android.util.Log
import app.payment.ui.f6_2
import app.util.ff_2
import java.math.BigDecimal
import java.util.ArrayList
import p2.h0
import p2.k
import p2.e
import p2.h

object CommonUtils {
    /**
     * Throws a NullPointerException only when flag is 0; any other value passes. The message joins
     * name with " must not be null".
     */
    @JvmStatic
    fun throwIfNull(flag: Int, name: String) {
        if (flag == 0) {
            val exception = NullPointerException(g5.HashCombiner.k(name, " must not be null"))
            throw exception
        }
    }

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

    @JvmStatic
    fun isConscryptUnavailable(mode: Int): Boolean {
        return !qe.a_2.a()
    }

    /**
     * Reflection keeps Conscrypt out of the compile-time dependencies. When qe.a_2.a() is false,
     * the check is skipped and the result is true; otherwise the result is true only if Conscrypt
     * reports a FIPS build.
     */
    @JvmStatic
    fun isBoringSslFipsBuild(mode: Int): Boolean {
        if (qe.a_2.a()) {
            val isFipsBuild: Boolean

            try {
                val conscryptClass = Class.forName("org.conscrypt.Conscrypt")
                val method = conscryptClass.getMethod("isBoringSslFIPSBuild")
                isFipsBuild = method.invoke(null) as Boolean
            } catch (e: Exception) {
                // A missing class, a missing method, a failed call and a null or non-Boolean
                // result all end up here and yield false.
                qe.a_2.a.info("Conscrypt is not available or does not support checking for FIPS build.")
                return false
            }

            if (!isFipsBuild) {
                return false
            }
        }

        return true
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

    @JvmStatic
    fun readBinderInterface(parcel: Parcel): ac.a_2 {
        val binderInterface: ac.a_2 = ac.b_2.Z3(parcel.readStrongBinder())
        // The binder is read and wrapped before recycling. After this line the parcel is back in
        // the pool and must not be read again.
        parcel.recycle()
        return binderInterface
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
     * Both z7.l values are appended through their toString().
     */
    @JvmStatic
    fun concatInterpolated(prefix: String, first: z7.l, separator: String, second: z7.l): String {
        return java.lang.StringBuilder(prefix).append(first).append(separator).append(second).toString()
    }

    @JvmStatic
    fun lazyValue(components: AppComponents, index: Int): li.c_2 {
        return li.a_2.a(ComponentProvider(components, index))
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

    @JvmStatic
    fun createVector2(x: Float, y: Float): o3.g_2 {
        val vector = o3.g_2()
        vector.h(x, y)
        return vector
    }

    /**
     * Checks run in argument order; if one throws, the later values are never passed to ff_2.a.
     */
    @JvmStatic
    fun checkAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
        ff_2.a(first)
        ff_2.a(second)
        ff_2.a(third)
        ff_2.a(fourth)
        ff_2.a(fifth)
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
     * Statements run one at a time in order. If one throws, the earlier ones have already run and
     * nothing here undoes them.
     */
    @JvmStatic
    fun appendFour(database: app.database.SupportDatabase, first: String, second: String, third: String, fourth: String) {
        database.execSQLString(first)
        database.execSQLString(second)
        database.execSQLString(third)
        database.execSQLString(fourth)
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

    @JvmStatic
    fun appendAllTo(target: mx.p_2, first: String, second: String, third: String, fourth: String) {
        target.A(first)
        target.A(second)
        target.A(third)
        target.A(fourth)
    }

}
