// Stands for kotlin.ranges.IntRange (obfuscated as ol.g_2): i is its first value, X its last.
package ol

typealias g_2 = kotlin.ranges.IntRange

val IntRange.i: Int get() = first

val IntRange.X: Int get() = last
