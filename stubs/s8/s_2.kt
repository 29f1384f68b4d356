// s8.s_2: an R8 synthetic outline holder (a call sequence that R8 moved out of several callers).
// b(modifier, height, composer, next, fraction) is Spacer(modifier.height(height)) followed by
// next.fillMaxWidth(fraction), the Modifier that it returns (foundation-layout 1.9.0). c(value,
// suffix) and g(first, second, third) are string concatenation outlines.
package s8

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import composeinterop.compose

object s_2 {
    @JvmStatic
    fun b(modifier: Modifier?, height: Float, composer: Composer, next: Modifier?, fraction: Float): Modifier {
        compose(composer) { Spacer((modifier ?: Modifier).height(Dp(height))) }
        return (next ?: Modifier).fillMaxWidth(fraction)
    }

    @JvmStatic
    fun c(value: Int, suffix: String): String = value.toString() + suffix

    @JvmStatic
    fun g(first: String, second: String, third: String): String = first + second + third
}
