// Stands for androidx.compose.ui.graphics.drawscope.DrawScope (ui-graphics 1.9.0), obfuscated
// k3.d_2. Instances come from the library; the lowered code calls its $default helpers statically:
// E is drawRect, M is drawPath (with a brush) and r is drawCircle.
@file:JvmName("DrawScopes")

package k3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

typealias d_2 = DrawScope

/** drawRect-n-J9OG0$default(color, topLeft, size): bit 1 keeps topLeft at zero, bit 2 size at the scope's. */
fun DrawScope.Companion.E(scope: DrawScope, color: Long, topLeft: Long, size: Long, default: Int) = scope.drawRect(
    color = Color(color.toULong()),
    topLeft = if (default and 2 != 0) Offset.Zero else Offset(topLeft),
    size = if (default and 4 != 0) scope.size else Size(size),
)

/** drawPath(path, brush, alpha, style)$default: bit 2 keeps alpha at 1, bit 3 the style at Fill. */
fun DrawScope.Companion.M(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, default: Int) = scope.drawPath(
    path = path,
    brush = brush,
    alpha = if (default and 4 != 0) 1f else alpha,
    style = if (default and 8 != 0 || style == null) Fill else style,
)

/** drawCircle-VaOC9Bg$default(color, radius, center, alpha, style): bit 2 keeps the centre at the scope's. */
fun DrawScope.Companion.r(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, default: Int) = scope.drawCircle(
    color = Color(color.toULong()),
    radius = radius,
    center = if (default and 4 != 0) scope.center else Offset(center),
    style = if (default and 16 != 0 || style == null) Fill else style,
)
