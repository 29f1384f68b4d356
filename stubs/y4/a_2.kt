// Stands for androidx.compose.ui.unit.Constraints (ui-unit 1.9.0), obfuscated y4.a_2. Instances
// come boxed from the library; a is the packed value, and the statics on packed values are j
// (maxWidth), h (maxHeight) and a (copy$default).
@file:JvmName("ConstraintsValues")
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package y4

import androidx.compose.ui.unit.Constraints

typealias a_2 = Constraints

/** value */
val Constraints.a: Long get() = value

fun Constraints.Companion.j(value: Long): Int = Constraints(value).maxWidth

fun Constraints.Companion.h(value: Long): Int = Constraints(value).maxHeight

/** copy$default(minWidth, maxWidth, minHeight, maxHeight): a set bit keeps that bound. */
fun Constraints.Companion.a(value: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, default: Int): Long {
    val c = Constraints(value)
    return c.copy(
        minWidth = if (default and 1 != 0) c.minWidth else minWidth,
        maxWidth = if (default and 2 != 0) c.maxWidth else maxWidth,
        minHeight = if (default and 4 != 0) c.minHeight else minHeight,
        maxHeight = if (default and 8 != 0) c.maxHeight else maxHeight,
    ).value
}
