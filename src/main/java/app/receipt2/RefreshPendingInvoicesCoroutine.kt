/*
 * Runs the pending-invoices load (kind 0) or refresh (any other kind) for a
 * PendingInvoicesViewModel and writes progress and errors into its mutableUiState. Loading
 * combines the receipt flows of four statuses and hands the merged lists to a collector bound to
 * the view model. Refreshing asks the integration service for new invoices, then starts a separate
 * load.
 */
package app.receipt2

import app.gallery.callbacks.CoroutineActionHandler as PendingReceiptsCollector

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import app.receipt2.ReceiptSuspendLambda as PendingReceiptsCombiner

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

import app.repository.ReceiptRepositoryImpl

class RefreshPendingInvoicesCoroutine(
    val viewModel: PendingInvoicesViewModel,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val mutableStateFlow = viewModel.mutableUiState
        if (kind == 0) {
            val receiptRepository = viewModel.receiptRepository
            mutableStateFlow.value = mutableStateFlow.value.copy(isLoading = true)

            try {
                // Because of this cast, a repository of any other class throws here, and the catch
                // below records that as the error.
                val drafts = (receiptRepository as ReceiptRepositoryImpl).getReceiptsByStatus(ReceiptStatus.DRAFT)
                val needsCorrection = receiptRepository.getReceiptsByStatus(ReceiptStatus.NEEDS_CORRECTION)
                val imported = receiptRepository.getReceiptsByStatus(ReceiptStatus.IMPORTED)
                val rejected = receiptRepository.getReceiptsByStatus(ReceiptStatus.REJECTED)
                // Combines the receipts of the four statuses and collects them for the view model
                combine(drafts, needsCorrection, imported, rejected, PendingReceiptsCombiner(5, null) as suspend (List<Receipt>, List<Receipt>, List<Receipt>, List<Receipt>) -> List<Receipt>)
                    .collect(PendingReceiptsCollector(6, viewModel))
            } catch (ex: Exception) {
                // Cancellation is rethrown so that a cancelled scope ends the coroutine instead of
                // showing an error.
                if (ex is CancellationException) throw ex
                val state = mutableStateFlow.value
                mutableStateFlow.value = state.copy(
                            isLoading = false,
                            error = ex.message ?: "Failed to load pending receipts"
                        )
            }
        } else {
            mutableStateFlow.value = mutableStateFlow.value.copy(isLoading = true, error = null)
            try {
                viewModel.integrationBackgroundService.fetchNewInvoices()
            } catch (ex: Exception) {
                val state = mutableStateFlow.value
                mutableStateFlow.value = state.copy(
                    error = ex.message ?: "Failed to fetch new invoices"
                )
            }
            // This runs whether the fetch succeeded or failed; it launches a new load, and any
            // fetch error stays in the state because kind 0 never clears error.
            viewModel.loadPendingInvoices()
        }
    }
}
