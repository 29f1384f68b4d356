// Stands for androidx.compose.material3.TypographyKt (material3 1.4.0), obfuscated m2.g7_2 and
// re-homed here: a is LocalTypography (internal to material3).
package app.payment.ui

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal

object g7_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    @JvmField
    val a: ProvidableCompositionLocal<Typography> = androidx.compose.material3.LocalTypography
}
