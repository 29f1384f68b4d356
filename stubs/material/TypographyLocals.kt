// Readable re-homed name of material3 LocalTypography (app.payment.ui.g7_2.a).
package material

object TypographyLocals {
    @JvmField
    val LOCAL_TYPOGRAPHY: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography> = app.payment.ui.g7_2.a

    @JvmField
    val LocalTypography: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography> = app.payment.ui.g7_2.a
}
