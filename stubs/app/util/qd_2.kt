// app.util.qd_2: androidx.compose.ui.draw.AlphaKt (ui 1.9.0) under an obfuscated name;
// a(modifier, alpha) is Modifier.alpha(alpha).
package app.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object qd_2 {
    @JvmStatic
    fun a(modifier: Modifier?, alpha: Float): Modifier = (modifier ?: Modifier).alpha(alpha)
}
