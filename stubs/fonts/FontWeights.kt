// Readable re-homed name of ui-text FontWeight constants (p4.u_2): heading is Bold.
package fonts

object FontWeights {
    @JvmField
    val BOLD: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold

    @JvmField
    val heading: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold
}
