// Readable re-homed name of material3 BadgeKt: badge is Badge-eopBjH0 with its colours at their
// defaults (R8 folded the constant mask).
package app.payment.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import composeinterop.compose
import composeinterop.scopedSlot

object IndicatorDefaults {
    @JvmStatic
    fun badge(modifier: Modifier?, containerColor: Any?, contentColor: Any?, content: Any?, composer: Composer, changed: Int) =
        compose(composer) {
            Badge(modifier = modifier ?: Modifier, content = if (content == null) null else scopedSlot<RowScope>(content))
        }
}
