// Readable re-homed name of app.payment.ui.t4_2 (material3 ProgressIndicatorKt): the /9 spellings
// are CircularProgressIndicator, divider is LinearProgressIndicator.
package app.payment.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.colorArg

object DividerComposable {
    @JvmStatic
    fun Divider(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int) =
        t4_2.a(modifier, colorArg(color), strokeWidth, trackColor, strokeCap, gapSize, composer, changed, default)

    @JvmStatic
    fun indicator(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int) =
        Divider(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, default)

    @JvmStatic
    fun render(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int) =
        Divider(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, default)

    @JvmStatic
    fun show(modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int, default: Int) =
        Divider(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, default)

    @JvmStatic
    fun divider(modifier: Modifier?, color: Any?, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) =
        t4_2.linear(modifier, color, trackColor, strokeCap, gapSize, composer, changed)
}
