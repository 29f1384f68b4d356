// Readable re-homed name of ui-text FontWeight constant (p4.u_2) read in a fontWeight slot: emphasized is SemiBold.
package app.font

object FontFamily {
    @JvmField
    val emphasized: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}
