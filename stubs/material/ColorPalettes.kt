// Readable re-homed name of material3 LocalColorScheme (app.payment.ui.h1_2.a) and of the colour
// of a scheme role token (ColorSchemeKeyTokens.value, internal to material3).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.value

object ColorPalettes {
    @JvmField
    val localPalette: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = app.payment.ui.h1_2.a

    /** ColorSchemeKeyTokens.value: the theme colour that a role token names, packed. */
    @JvmStatic
    fun resolve(role: Any, composer: androidx.compose.runtime.Composer): Long =
        composeinterop.composeValue(composer) { (role as ColorSchemeKeyTokens).value }.value.toLong()
}
