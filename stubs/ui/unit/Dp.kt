// Readable re-homed name of androidx.compose.ui.unit.Dp (ui-unit 1.9.0, y4.f_2); isEqual compares
// two Dp values as floats (Dp.equals-impl0).
package ui.unit

typealias Dp = androidx.compose.ui.unit.Dp

fun androidx.compose.ui.unit.Dp.Companion.isEqual(first: Float, second: Float): Boolean =
    androidx.compose.ui.unit.Dp(first) == androidx.compose.ui.unit.Dp(second)
