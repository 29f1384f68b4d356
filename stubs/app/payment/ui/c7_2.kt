// Stands for androidx.compose.material3.TopAppBarDefaults (material3 1.4.0), obfuscated m2.c7_2
// and re-homed here.
package app.payment.ui

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import composeinterop.colorOf
import composeinterop.composeValue
import composeinterop.isDefault

object c7_2 {
    /** TopAppBarExpandedHeight, as a Dp float. */
    @JvmField
    val a: Float = TopAppBarDefaults.TopAppBarExpandedHeight.value

    /**
     * topAppBarColors-5tl4gsc(containerColor, scrolledContainerColor, navigationIconContentColor,
     * titleContentColor, actionIconContentColor, subtitleContentColor): R8 dropped
     * scrolledContainerColor, subtitleContentColor and the changed flags.
     */
    @JvmStatic
    fun b(
        containerColor: Any?, navigationIconContentColor: Any?, titleContentColor: Any?,
        actionIconContentColor: Any?, composer: Composer, default: Int,
    ): TopAppBarColors = composeValue(composer) {
        fun pick(index: Int, value: Any?) = if (default.isDefault(index)) Color.Unspecified else colorOf(value)
        TopAppBarDefaults.topAppBarColors(
            containerColor = pick(0, containerColor),
            navigationIconContentColor = pick(2, navigationIconContentColor),
            titleContentColor = pick(3, titleContentColor),
            actionIconContentColor = pick(4, actionIconContentColor),
        )
    }
}
