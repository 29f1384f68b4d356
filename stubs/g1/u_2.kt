// Stands for androidx.compose.animation.EnterExitTransitionKt (animation 1.9.0), obfuscated g1.u_2:
// c is expandVertically$default and h is shrinkVertically$default (all four arguments defaulted).
package g1

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically

object u_2 {
    @JvmStatic
    fun c(animationSpec: Any?, default: Int): EnterTransition = expandVertically()

    @JvmStatic
    fun h(animationSpec: Any?, default: Int): ExitTransition = shrinkVertically()
}
