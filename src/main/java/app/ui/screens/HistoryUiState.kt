package app.ui.screens

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * When syncResult is non-null, it holds a message waiting to be shown; HistoryContent shows it
 * once and then clears it. Each date-picker flag keeps its dialog open while true.
 */
data class HistoryUiState(
    val receipts: List<Receipt> = emptyList(),
    val summary: ReceiptsSummary? = null,
    val fromDate: String = "",
    val toDate: String = "",
    val selectedStatus: ReceiptStatus? = null,
    val isLoading: Boolean = false,
    val isSyncing: Boolean = false,
    val syncResult: String? = null,
    val pendingSyncCount: Int = 0,
    val error: String? = null,
    val showFromDatePicker: Boolean = false,
    val showToDatePicker: Boolean = false,
    val selectedReceipt: Receipt? = null,
    val debugInfo: String? = null,
    val isSubmittingMissing: Boolean = false,
    val isExporting: Boolean = false,
)
