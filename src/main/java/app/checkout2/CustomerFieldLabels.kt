package app.checkout2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The captions of the buyer information card's three fields (SettingsSectionLambda id 0): the
 * buyer's name, TIN and VAT number, worded as the receipt screen's buyer form words them.
 */
object CustomerFieldLabels {
    val buyerNameLabel: @Composable () -> Unit = { Text("Name") }
    val buyerTinLabel: @Composable () -> Unit = { Text("TIN") }
    val buyerVatLabel: @Composable () -> Unit = { Text("VAT number") }
}
