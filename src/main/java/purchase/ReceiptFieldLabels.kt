package purchase

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The captions of the eight totals fields of ReceiptTotalsCardContent, in the order the edited
 * totals are handed on: currency, payment method, net, VAT and gross amounts, number of items,
 * total and payment amount.
 */
object ReceiptFieldLabels {
    val firstTotalsLabel: @Composable () -> Unit = { Text("Currency") }
    val secondTotalsLabel: @Composable () -> Unit = { Text("Payment method") }
    val thirdTotalsLabel: @Composable () -> Unit = { Text("Net amount") }
    val fourthTotalsLabel: @Composable () -> Unit = { Text("VAT amount") }
    val fifthTotalsLabel: @Composable () -> Unit = { Text("Gross amount") }
    val sixthTotalsLabel: @Composable () -> Unit = { Text("Number of items") }
    val seventhTotalsLabel: @Composable () -> Unit = { Text("Total amount") }
    val eighthTotalsLabel: @Composable () -> Unit = { Text("Payment amount") }
}
