// Stands for androidx.compose.ui.graphics.drawscope.Stroke (ui-graphics 1.9.0), obfuscated k3.h_2:
// h_2(width, miter, cap, join, mask) is its constructor, a set bit keeping that argument's default.
package k3

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

typealias h_2 = Stroke

fun h_2(width: Float, miter: Float, cap: Int, join: Int, default: Int): Stroke = Stroke(
    width = if (default and 1 != 0) 0f else width,
    miter = if (default and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (default and 4 != 0) Stroke.DefaultCap else listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square).getOrElse(cap) { StrokeCap.Butt },
    join = if (default and 8 != 0) Stroke.DefaultJoin else listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel).getOrElse(join) { StrokeJoin.Miter },
)
