// Stands for androidx.compose.material3.SegmentedButtonKt (material3 1.4.0), obfuscated m2.p5_2 and
// re-homed here: a is SegmentedButton in a single-choice row, b its private
// SegmentedButtonContent(icon, content, contentPadding), called through its JVM name.
package app.payment.ui

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import composeinterop.action
import composeinterop.callStatic
import composeinterop.compose
import composeinterop.slot

object p5_2 {
    /**
     * SegmentedButton(selected, onClick, shape, modifier, enabled, colors, border, contentPadding,
     * interactionSource, icon, label) on a single-choice row: R8 dropped icon and folded the
     * default mask, which leaves everything but selected, onClick, shape and label at its default.
     */
    @JvmStatic
    fun a(
        scope: SingleChoiceSegmentedButtonRowScope, selected: Boolean, onClick: Any?, shape: Shape,
        modifier: Modifier?, enabled: Boolean, colors: Any?, border: Any?, contentPadding: Any?,
        interactionSource: Any?, label: Any?, composer: Composer, changed: Int,
    ) = compose(composer) {
        with(scope) {
            SegmentedButton(selected = selected, onClick = action(onClick), shape = shape, modifier = modifier ?: Modifier, label = slot(label) ?: {})
        }
    }

    /** SegmentedButtonContent(icon, content, contentPadding), as its restart lambda calls it. */
    @JvmStatic
    fun b(icon: Any?, content: Any?, contentPadding: androidx.compose.foundation.layout.PaddingValues, composer: Composer, changed: Int) {
        callStatic(
            Class.forName("androidx.compose.material3.SegmentedButtonKt"), "SegmentedButtonContent",
            icon, content, contentPadding, composer, changed,
        )
    }
}
