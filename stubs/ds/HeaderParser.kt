// Bridge: ds.HeaderParser holds okhttp3.internal.Util.toNonNegativeInt (OkHttp 4.12):
// parseSeconds(default, value) reads a non-negative seconds value, or gives default.
package ds

import okhttp3.internal.toNonNegativeInt

object HeaderParser {
    @JvmStatic
    fun parseSeconds(defaultValue: Int, value: String?): Int = value.toNonNegativeInt(defaultValue)
}
