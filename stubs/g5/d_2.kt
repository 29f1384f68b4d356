// g5.d_2: an R8 outline holder (code R8 shares between call sites, no library class of its own).
// y and k are the string concatenation outline (a + b), b the data-class hash step
// ((accumulated + value.hashCode()) * multiplier).
package g5

object d_2 {
    @JvmStatic
    fun y(prefix: String?, value: Any?): String = prefix + value

    @JvmStatic
    fun k(prefix: String?, value: Any?): String = prefix + value

    @JvmStatic
    fun b(value: Int, accumulated: Int, multiplier: Int): Int = (accumulated + Integer.hashCode(value)) * multiplier
}
