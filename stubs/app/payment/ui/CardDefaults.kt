// Readable re-homed name of app.payment.ui.c7_2 (material3 TopAppBarDefaults): elevation is
// TopAppBarExpandedHeight, textStyleFor is topAppBarColors.
package app.payment.ui

import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import composeinterop.colorArg

object CardDefaults {
    @JvmField
    val elevation: Float = c7_2.a

    /**
     * Forwards no scrolled container colour, while material3 topAppBarColors also takes
     * scrolledContainerColor, so c7_2.b leaves that colour at the library default.
     */
    @JvmStatic
    fun textStyleFor(
        containerColor: Any?, navigationIconContentColor: Any?, titleContentColor: Any?, actionIconContentColor: Any?,
        composer: Composer, default: Int,
    ): TopAppBarColors = c7_2.b(
        colorArg(containerColor), colorArg(navigationIconContentColor), colorArg(titleContentColor),
        colorArg(actionIconContentColor), composer, default,
    )
}
