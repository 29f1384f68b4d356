/*
 * Immutable pending-invoices screen state; the view model's flow replaces it through copy() on
 * each update.
 */
package app.receipt2

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

data class PendingInvoicesUiState(
    val isLoading: Boolean,
    val pendingReceipts: List<Receipt>,
    val totalPendingCount: Int,
    val error: String?,
    val message: String?,
    val processingReceiptIds: Set<String>,
)
