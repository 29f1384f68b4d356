// Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt (foundation 1.9.0), obfuscated
// w1.e_2: a(size) is RoundedCornerShape(size.dp), a is CircleShape.
package w1

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object e_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun a(size: Number): RoundedCornerShape = RoundedCornerShape(Dp(size.toFloat()))
}
