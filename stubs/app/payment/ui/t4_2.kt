// Stands for androidx.compose.material3.ProgressIndicatorKt (material3 1.4.0), obfuscated m2.t4_2
// and re-homed here.
package app.payment.ui

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.isDefault

object t4_2 {
    /** CircularProgressIndicator-4lLiAd8(modifier, color, strokeWidth, trackColor, strokeCap, gapSize). */
    @JvmStatic
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun a(
        modifier: Modifier?, color: Any?, strokeWidth: Float, trackColor: Any?, strokeCap: Int, gapSize: Float,
        composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        CircularProgressIndicator(
            modifier = modifier ?: Modifier,
            color = if (default.isDefault(1)) ProgressIndicatorDefaults.circularColor else colorOf(color),
            strokeWidth = if (default.isDefault(2)) ProgressIndicatorDefaults.CircularStrokeWidth else Dp(strokeWidth),
            trackColor = if (default.isDefault(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else colorOf(trackColor),
            strokeCap = if (default.isDefault(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCapOf(strokeCap),
            gapSize = if (default.isDefault(5)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else Dp(gapSize),
        )
    }

    /**
     * LinearProgressIndicator-rIrjwxo(modifier, color, trackColor, strokeCap, gapSize) with every
     * colour and shape at its default (R8 folded the constant mask); only the modifier is read.
     */
    @JvmStatic
    fun linear(modifier: Modifier?, color: Any?, trackColor: Any?, strokeCap: Int, gapSize: Float, composer: Composer, changed: Int) =
        compose(composer) { androidx.compose.material3.LinearProgressIndicator(modifier = modifier ?: Modifier) }

    /** StrokeCap passed as its int value (Butt 0, Round 1, Square 2). */
    private fun strokeCapOf(value: Int) = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }
}
