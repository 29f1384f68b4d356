// Readable re-homed name of ui-text FontWeight constants (p4.u_2).
package app.font

object Weights {
    @JvmField
    val bold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold

    @JvmField
    val semiBold: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}
