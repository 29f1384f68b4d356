// Readable re-homed name of ui-text FontWeight constants (p4.u_2): emphasis is SemiBold.
package p4

object FontWeights {
    @JvmField
    val emphasis: androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
}
