// Stands for androidx.compose.ui.geometry.Offset (ui-geometry 1.9.0), obfuscated h3.b_2. Instances
// come boxed from the library; a is the packed value, and the statics on packed offsets are a
// (copy$default), b (equals), d (minus) and e (plus).
@file:JvmName("Offsets")

package h3

import androidx.compose.ui.geometry.Offset

typealias b_2 = Offset

/** packedValue */
val Offset.a: Long get() = packedValue

/** copy$default(x, y): R8 kept one coordinate; bit 0 keeps x, bit 1 keeps y. */
fun Offset.Companion.a(value: Long, coordinate: Float, default: Int): Long {
    val o = Offset(value)
    return when {
        default and 1 != 0 -> o.copy(y = coordinate)
        else -> o.copy(x = coordinate)
    }.packedValue
}

fun Offset.Companion.b(first: Long, second: Long): Boolean = first == second

fun Offset.Companion.d(first: Long, second: Long): Long = (Offset(first) - Offset(second)).packedValue

fun Offset.Companion.e(first: Long, second: Long): Long = (Offset(first) + Offset(second)).packedValue

/** The packed value of a boxed Offset, for Java callers (the box's accessors are not Java names). */
fun packedOf(offset: Any): Long = (offset as Offset).packedValue
