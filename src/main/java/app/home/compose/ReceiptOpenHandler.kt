/*
 * Routes receipt taps to navigation destinations: ReceiptOpenHandler chooses between a review
 * screen and an editable receipt screen from the receipt's integration source, while
 * ReceiptDetailOpenHandler opens a detail screen by numeric id. The argument keys differ in name
 * and type per destination ("receipt_id" as a string, "receiptId" as a long), so each must match
 * what its destination reads.
 */
package app.home.compose

import android.os.Bundle
import androidx.navigation.NavController
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptIntegrationSources
import net.lorsavia.zw.wiiva.staging.R

class ReceiptOpenHandler(  private val navController: NavController) : (Receipt) -> Unit {
    override fun invoke(receipt: Receipt) {
        // uuid is the canonical key; fall back to id.toString() only if uuid is null
        val receiptKey = receipt.uuid ?: receipt.id?.toString()
        val isSI = (receipt.integrationSource == ReceiptIntegrationSources.SALESINTELLECT)
         // Both conditions must hold for the review screen; an integration receipt with neither
         // uuid nor id falls through to the edit screen with receipt_id put as null.
         if (receiptKey != null && isSI) {
            // Integration receipts open in the review screen
            navController.navigate(R.id.nav_si_review, Bundle().apply {
                putString("receipt_id", receiptKey)
            }, null)
        } else {
            navController.navigate(R.id.nav_receipt, Bundle().apply {
                putString("receipt_id", receiptKey)
                putBoolean("edit_mode", true)
            }, null)
        }
    }
}

class ReceiptDetailOpenHandler(private val navController: NavController) : (Long) -> Unit {
    override fun invoke(receiptId: Long) {
        navController.navigate(R.id.nav_receipt_detail, Bundle().apply {
            putLong("receiptId", receiptId)
        }, null)
    }
}
