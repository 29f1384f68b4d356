// Stands for androidx.compose.ui.graphics.SolidColor (ui-graphics 1.9.0), obfuscated i3.m0_2:
// m0_2(color) builds it from a packed colour.
package i3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias m0_2 = SolidColor

fun m0_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
