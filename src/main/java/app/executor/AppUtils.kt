/*
 * Groups small stateless helpers: Euclidean distance for float and int coordinates, an int sum,
 * rounding with halves away from zero, and Bundle lookups that return a required value or pass the
 * key to a_2.d when it is absent. It also builds one 24 by 24 vector icon from path data and keeps
 * it in a private field, so only the first call pays for building it. A volatile instance slot of
 * type c_2 is exposed for callers to set and read.
 */
package app.executor

import android.os.Build
import android.os.Bundle
import i3.m0_2
import i3.s_2
import java.util.ArrayList
import app.init.CommonUtils
import kotlin.math.sqrt
import app.executor.c_2
import ll.a_2
import o3.e_2
import o3.f_2
import i3.b
import o3.a
import o3.b

object AppUtils {
    /**
     * Volatile makes a write from one thread visible to reads on other threads.
     */
    @Volatile
    var instance: c_2? = null
    /**
     * The differences are squared in Double before the square root, for example (0,0) to (3,4)
     * gives sqrt(9+16) = 5.0.
     */
    fun distance(startX: Float, startY: Float, endX: Float, endY: Float): Float {
        val dx = (startX - endX).toDouble()
        val dy = (startY - endY).toDouble()
        return sqrt(dx * dx + dy * dy).toFloat();
    }

    fun intDistance(startX: Int, startY: Int, endX: Int, endY: Int): Float {
        val dx = (startX - endX).toDouble();
        val dy = (startY - endY).toDouble();
        return sqrt(dx * dx + dy * dy).toFloat()
    }

    /**
     *  Returns a required int value from a bundle or fails if it is missing.
     */
    fun getRequiredInt(key: String, bundle: Bundle): Int {
        // Two reads with different defaults tell a missing key apart from a stored Int.MIN_VALUE.
        // If the key is absent, both defaults come back and a_2.d runs. If MIN_VALUE is stored,
        // the second read also returns MIN_VALUE rather than MAX_VALUE, so the value is returned.
        val value = bundle.getInt(key, Int.MIN_VALUE)
        if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
            a_2.d(key)
        }
        return value
    }
    fun hasNullValue(key: String, bundle: Bundle): Boolean {
        // True only when the key exists and maps to null. A missing key gives false.
        return bundle.containsKey(key) && bundle.get(key) == null
    }
    /**
     *  Returns a required nested Bundle or fails if it is missing.
     */
    fun getRequiredBundle(key: String, bundle: Bundle): Bundle {
        return bundle.getBundle(key)
            ?: a_2.d(key)
    }
    /**
     *  Returns a required ArrayList<Bundle> or fails if it is missing.
     */
    fun getRequiredParcelableList(key: String, bundle: Bundle): ArrayList<Bundle> {
        // From API level 34 the lookup goes through a6.e_2.d with the Bundle class. Older levels
        // use the untyped, deprecated getParcelableArrayList. A null from either path goes to
        // a_2.d.
        val list: ArrayList<Bundle>? = if (android.os.Build.VERSION.SDK_INT >= 34) {
            a6.e_2.d(bundle, key, Bundle::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelableArrayList(key)
        }
        return list ?: a_2.d(key)
    }
    fun sum(ints: IntArray) : Int {
        // An empty array gives 0, and Int addition wraps silently on overflow.
        var sum = 0
        ints.forEach { element ->
            sum += element
        }
        return sum
    }
    /**
     * Rounds to the nearest integer, halves away from zero.
     */
    fun round(value: Float): Int {
        // toInt truncates toward zero, so the half is added or subtracted by sign first. For
        // example, 2.5 becomes 3.0 and then 3, -2.5 becomes -3.0 and then -3, and -2.4 becomes
        // -2.9 and then -2.
        return when {
            value < 0 -> (value-0.5f).toInt()
            else -> (value+0.5f).toInt()
        }
    }
    private var _visibilityOffIcon: f_2? = null

    // "Filled.VisibilityOff" icon, built once and cached
    fun visibilityOff(): f_2 {
        // Later calls return the same cached object without rebuilding the path.
        _visibilityOffIcon?.let { return it }
        val builder = e_2("Filled.VisibilityOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val fill = m0_2(s_2.b)
        // The path data is split into four groups, and each group ends with a call to a().
        val path = CommonUtils.startPath(12.0f, 7.0f).apply {
            c(2.76f, 0.0f, 5.0f, 2.24f, 5.0f, 5.0f)
            c(0.0f, 0.65f, -0.13f, 1.26f, -0.36f, 1.83f)
            g(2.92f, 2.92f)
            c(1.51f, -1.26f, 2.7f, -2.89f, 3.43f, -4.75f)
            c(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            c(-1.4f, 0.0f, -2.74f, 0.25f, -3.98f, 0.7f)
            g(2.16f, 2.16f)
            b(10.74f, 7.13f, 11.35f, 7.0f, 12.0f, 7.0f)
            a()

            h(2.0f, 4.27f)
            g(2.28f, 2.28f)
            g(0.46f, 0.46f)
            b(3.08f, 8.3f, 1.78f, 10.02f, 1.0f, 12.0f)
            c(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            c(1.55f, 0.0f, 3.03f, -0.3f, 4.38f, -0.84f)
            g(0.42f, 0.42f)
            f(19.73f, 22.0f)
            f(21.0f, 20.73f)
            f(3.27f, 3.0f)
            f(2.0f, 4.27f)
            a()

            h(7.53f, 9.8f)
            g(1.55f, 1.55f)
            c(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
            c(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
            c(0.22f, 0.0f, 0.44f, -0.03f, 0.65f, -0.08f)
            g(1.55f, 1.55f)
            c(-0.67f, 0.33f, -1.41f, 0.53f, -2.2f, 0.53f)
            c(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            c(0.0f, -0.79f, 0.2f, -1.53f, 0.53f, -2.2f)
            a()

            h(11.84f, 9.02f)
            g(3.15f, 3.15f)
            g(0.02f, -0.16f)
            c(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
            g(-0.17f, 0.01f)
            a()
        }
        // The finished path is added to the builder with the fill created above, and only then is
        // the builder's result stored.
        e_2.a(builder, path.a, fill)
        _visibilityOffIcon = builder.b()
        return _visibilityOffIcon!!
    }
}
