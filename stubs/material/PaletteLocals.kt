// Readable re-homed name of material3 LocalColorScheme (app.payment.ui.h1_2.a).
package material

object PaletteLocals {
    @JvmField
    val CURRENT: androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.ColorScheme> = app.payment.ui.h1_2.a
}
