// Stands for androidx.compose.ui.geometry.RoundRect (ui-geometry 1.9.0), obfuscated h3.d_2:
// d_2(left, top, right, bottom, radii...) is its constructor, the corner radii packed.
package h3

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect

typealias d_2 = RoundRect

fun d_2(left: Float, top: Float, right: Float, bottom: Float, topLeft: Long, topRight: Long, bottomRight: Long, bottomLeft: Long): RoundRect =
    RoundRect(left, top, right, bottom, CornerRadius(topLeft), CornerRadius(topRight), CornerRadius(bottomRight), CornerRadius(bottomLeft))
