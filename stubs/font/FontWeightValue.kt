// Readable re-homed name of ui-text FontWeight constants (p4.u_2).
package font

object FontWeightValue {
    @JvmField
    val initialWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Bold

    @JvmField
    val nameWeight: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Medium

    @JvmField
    val normal: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.Normal
}
