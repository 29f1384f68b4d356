/*
 * Sets one receipt to APPROVED or to PENDING through the view model's repository and then asks the
 * view model to reload its list. Any exception is logged, and the message is passed to LogHelper
 * along with the view model's errorMessage.
 */
package purchase

import android.util.Log
import app.init.CommonUtils
import logging.LogHelper
import app.db.entity.ReceiptStatus2

suspend fun markReceiptApproved(receiptId: Long, viewModel: PurchaseReceiptListViewModel) {
    try {
        Log.d("PurchaseReceiptListVM", "Marking receipt $receiptId as approved")
        // The update runs before the reload so the reload can read the new status. If it throws,
        // no reload happens.
        viewModel.purchaseReceiptRepository.updateStatus(receiptId, ReceiptStatus2.APPROVED)
        Log.d("PurchaseReceiptListVM", "Successfully marked receipt $receiptId as approved, reloading...")
        // loadReceipts cancels any running load and launches a new one, so this returns without
        // waiting for the list.
        viewModel.loadReceipts()
    } catch (e: Exception) {
        CommonUtils.logError("Failed to mark receipt as approved: ", e.message, "PurchaseReceiptListVM")
        LogHelper.logWarning("Failed to update receipt status: ", e.message, viewModel.errorMessage)
    }
}

suspend fun markReceiptPending(receiptId: Long, viewModel: PurchaseReceiptListViewModel) {
    try {
        Log.d("PurchaseReceiptListVM", "Marking receipt $receiptId as pending")
        // As in markReceiptApproved, the list reloads only after the update succeeds.
        viewModel.purchaseReceiptRepository.updateStatus(receiptId, ReceiptStatus2.PENDING)
        Log.d("PurchaseReceiptListVM", "Successfully marked receipt $receiptId as pending, reloading...")
        viewModel.loadReceipts()
    } catch (e: Exception) {
        CommonUtils.logError("Failed to mark receipt as pending: ", e.message, "PurchaseReceiptListVM")
        LogHelper.logWarning("Failed to update receipt status: ", e.message, viewModel.errorMessage)
    }
}
