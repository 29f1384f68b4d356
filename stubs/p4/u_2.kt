// Stands for androidx.compose.ui.text.font.FontWeight.Companion (ui-text 1.9.0), obfuscated
// p4.u_2: the weights that the code reads (a1 Normal, I1 Medium, J1 SemiBold, K1 Bold, X W400).
package p4

import androidx.compose.ui.text.font.FontWeight

object u_2 {
    @JvmField val X: FontWeight = FontWeight.W400
    @JvmField val a1: FontWeight = FontWeight.Normal
    @JvmField val I1: FontWeight = FontWeight.Medium
    @JvmField val J1: FontWeight = FontWeight.SemiBold
    @JvmField val K1: FontWeight = FontWeight.Bold
}
