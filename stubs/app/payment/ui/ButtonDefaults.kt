// Readable re-homed name of app.payment.ui.f0_2 (material3 ButtonDefaults).
package app.payment.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composer
import composeinterop.colorArg

object ButtonDefaults {
    @JvmField
    val CONTENT_PADDING: PaddingValues = androidx.compose.material3.ButtonDefaults.ContentPadding

    /**
     * Takes only container and content colours, while material3 ButtonDefaults.buttonColors also
     * takes disabled container and content colours; none are forwarded here.
     */
    @JvmStatic
    fun buttonColors(containerColor: Any?, contentColor: Any?, composer: Composer, default: Int): ButtonColors =
        f0_2.a(colorArg(containerColor), colorArg(contentColor), composer, default)
}
