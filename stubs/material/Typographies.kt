// Readable re-homed name of material3 LocalTypography (app.payment.ui.g7_2.a).
package material

object Typographies {
    @JvmField
    val localTypography: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography> = app.payment.ui.g7_2.a
}
