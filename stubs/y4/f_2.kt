// Stands for androidx.compose.ui.unit.Dp (ui-unit 1.9.0), obfuscated y4.f_2: f_2(value) boxes a
// Dp, i is its value.
package y4

import androidx.compose.ui.unit.Dp

typealias f_2 = Dp

fun f_2(value: Number): Dp = Dp(value.toFloat())

/** value */
val Dp.i: Float get() = value
