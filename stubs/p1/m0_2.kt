// Stands for androidx.compose.foundation.layout.PaddingValuesImpl (foundation-layout 1.9.0),
// obfuscated p1.m0_2: m0_2(start, top, end, bottom) is PaddingValues(start, top, end, bottom).
package p1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

typealias m0_2 = PaddingValues

fun m0_2(start: Number, top: Number, end: Number, bottom: Number): PaddingValues =
    PaddingValues(Dp(start.toFloat()), Dp(top.toFloat()), Dp(end.toFloat()), Dp(bottom.toFloat()))
