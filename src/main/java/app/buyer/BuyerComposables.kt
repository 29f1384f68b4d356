package app.buyer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The captions of the buyer's address fields (ReceiptScreenLambda's address card): house number,
 * street, city, province and district, worded as the buyer form of the receipt screen words them.
 */
object BuyerComposables {
    val houseNoLabel: @Composable () -> Unit = { Text("House number") }
    val streetLabel: @Composable () -> Unit = { Text("Street") }
    val cityLabel: @Composable () -> Unit = { Text("City") }
    val provinceLabel: @Composable () -> Unit = { Text("Province") }
    val districtLabel: @Composable () -> Unit = { Text("District") }
}
