// Stands for androidx.compose.material3.ColorSchemeKt (material3 1.4.0), obfuscated m2.h1_2 and
// re-homed here: a is LocalColorScheme (internal to material3), e is lightColorScheme$default.
package app.payment.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import composeinterop.colorOf
import composeinterop.isDefault

object h1_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmField
    val a: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme

    /**
     * lightColorScheme-C-Xl9yA$default: R8 kept the first 19 colour roles (primary ... onSurfaceVariant)
     * and the mask; a set bit keeps the role at its default.
     */
    @JvmStatic
    fun e(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long, tertiary: Long,
        onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long, background: Long, onBackground: Long,
        surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long, default: Int,
    ): ColorScheme {
        val defaults = lightColorScheme()
        fun pick(index: Int, value: Long, fallback: Color) = if (default.isDefault(index)) fallback else colorOf(value)
        // Roles after onSurfaceVariant, such as error, outline and the surface containers, always
        // take lightColorScheme's defaults here, whereas the library function accepts them.
        // surfaceTint is not passed either, so lightColorScheme sets it to the primary picked
        // above.
        return lightColorScheme(
            primary = pick(0, primary, defaults.primary),
            onPrimary = pick(1, onPrimary, defaults.onPrimary),
            primaryContainer = pick(2, primaryContainer, defaults.primaryContainer),
            onPrimaryContainer = pick(3, onPrimaryContainer, defaults.onPrimaryContainer),
            inversePrimary = pick(4, inversePrimary, defaults.inversePrimary),
            secondary = pick(5, secondary, defaults.secondary),
            onSecondary = pick(6, onSecondary, defaults.onSecondary),
            secondaryContainer = pick(7, secondaryContainer, defaults.secondaryContainer),
            onSecondaryContainer = pick(8, onSecondaryContainer, defaults.onSecondaryContainer),
            tertiary = pick(9, tertiary, defaults.tertiary),
            onTertiary = pick(10, onTertiary, defaults.onTertiary),
            tertiaryContainer = pick(11, tertiaryContainer, defaults.tertiaryContainer),
            onTertiaryContainer = pick(12, onTertiaryContainer, defaults.onTertiaryContainer),
            background = pick(13, background, defaults.background),
            onBackground = pick(14, onBackground, defaults.onBackground),
            surface = pick(15, surface, defaults.surface),
            onSurface = pick(16, onSurface, defaults.onSurface),
            surfaceVariant = pick(17, surfaceVariant, defaults.surfaceVariant),
            onSurfaceVariant = pick(18, onSurfaceVariant, defaults.onSurfaceVariant),
        )
    }
}
