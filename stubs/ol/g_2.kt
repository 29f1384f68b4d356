// ol.g_2: kotlin.ranges.IntRange (kotlin-stdlib 2.2). Its R8-named fields read as i (first, the
// IntProgression's first element) and X (last).
package ol

typealias g_2 = kotlin.ranges.IntRange

val IntRange.i: Int get() = first

val IntRange.X: Int get() = last
