// Stands for androidx.compose.material3.FloatingActionButtonKt (material3 1.4.0), obfuscated
// m2.f3_2 and re-homed here.
package app.payment.ui

import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import composeinterop.action
import composeinterop.colorOf
import composeinterop.compose
import composeinterop.isDefault
import composeinterop.slot

object f3_2 {
    /**
     * FloatingActionButton-X-z6DiA(onClick, modifier, shape, containerColor, contentColor,
     * elevation, interactionSource, content); R8 dropped interactionSource (always its default).
     */
    @JvmStatic
    fun b(
        onClick: Any?, modifier: Modifier?, shape: Shape?, containerColor: Any?, contentColor: Any?,
        elevation: FloatingActionButtonElevation?, content: Any?, composer: Composer, changed: Int, default: Int,
    ) = compose(composer) {
        val container = if (default.isDefault(3)) FloatingActionButtonDefaults.containerColor else colorOf(containerColor)
        // Only bits 3 and 4 of the default mask are read here. Modifier, shape and elevation fall
        // back to the library defaults only when they are null, even if their bits are set.
        FloatingActionButton(
            onClick = action(onClick),
            modifier = modifier ?: Modifier,
            shape = shape ?: FloatingActionButtonDefaults.shape,
            containerColor = container,
            contentColor = if (default.isDefault(4)) contentColorFor(container) else colorOf(contentColor),
            elevation = elevation ?: FloatingActionButtonDefaults.elevation(),
            content = slot(content) ?: {},
        )
    }
}
