// Stands for androidx.compose.ui.unit.ConstraintsKt (ui-unit 1.9.0), obfuscated y4.b_2: f and g
// are constrainWidth and constrainHeight, with R8's argument order (size, packed constraints).
package y4

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth

object b_2 {
    @JvmStatic
    fun f(width: Int, constraints: Long): Int = Constraints(constraints).constrainWidth(width)

    @JvmStatic
    fun g(height: Int, constraints: Long): Int = Constraints(constraints).constrainHeight(height)
}
