// pl.h0_2: Guava's com.google.common.collect.CollectPreconditions, whose checkNonnegative (b) the
// decompiled Hilt component calls before it sizes an ImmutableMap builder. The Guava class is
// package-private, so its check is restated here: a negative size fails as Guava's does.
package pl

object h0_2 {
    @JvmStatic
    fun b(value: Int, name: String): Int {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
        return value
    }
}
