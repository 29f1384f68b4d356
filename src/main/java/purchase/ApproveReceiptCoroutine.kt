/*
 * Runs the approval in a fixed order: it sets a loading state, optionally writes the receipt,
 * marks the request APPROVED, stores the id, starts a reload and then reports success. Any
 * exception thrown by these steps is turned into an error state instead.
 */
package purchase

import androidx.lifecycle.viewModelScope
import app.repository.PurchaseReceiptRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.db.entity.ReceiptStatus2
import app.sync.SqlUpdateAction
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success

/**
 * Approves the request with [requestId]; a non-blank [receiptId] is first written through
 * [SqlUpdateAction]. The outcome is published to the view model's approval state.
 */
suspend fun approveReceipt(viewModel: PurchaseReceiptViewModel, receiptId: String, requestId: Long) {
    viewModel.mutableSaveState.value = LoadingStatus()
    try {
        // A whitespace-only receiptId also counts as blank, so the write is skipped but the status
        // update still runs.
        if (!receiptId.isBlank()) {
            val repository: PurchaseReceiptRepositoryImpl = viewModel.purchaseReceiptRepository
            tc.ba_2.f(repository.purchaseReceiptDao.client, false, true, SqlUpdateAction(receiptId, requestId, 3))
        }

        viewModel.purchaseReceiptRepository.updateStatus(requestId, ReceiptStatus2.APPROVED)
        viewModel.savedReceiptId = requestId

        // The loader is launched, not awaited, so Success is set before it finishes, and any
        // failure inside it is not caught by this try.
        viewModel.viewModelScope.launch(
            block = PurchaseReceiptLoader(viewModel, requestId, null, 0) as suspend CoroutineScope.() -> Unit
        )

        viewModel.mutableDuplicate.value = false
        viewModel.mutableSaveState.value = Success(Unit)
    } catch (e: Exception) {
        // Steps that ran before the failure are not undone; for example, if the status update
        // succeeds and a later step throws, the request stays APPROVED.
        viewModel.mutableSaveState.value = ErrorStatus(500, "Failed to approve receipt: " + e.message)
    }
}
