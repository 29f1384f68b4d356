// z5.u0_2: androidx.core.view.WindowInsetsAnimationCompat's API 30 helper; g(bounds) and
// f(bounds) are the lower and upper bounds of a WindowInsetsAnimation.Bounds as Insets.
package z5

import android.view.WindowInsetsAnimation
import androidx.core.graphics.Insets

object u0_2 {
    @JvmStatic
    fun g(bounds: WindowInsetsAnimation.Bounds): Insets = Insets.toCompatInsets(bounds.lowerBound)

    @JvmStatic
    fun f(bounds: WindowInsetsAnimation.Bounds): Insets = Insets.toCompatInsets(bounds.upperBound)
}
