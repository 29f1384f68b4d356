/*
 * Holds everything the history screen draws as one immutable value; the defaults describe an
 * empty, idle screen with no receipts, blank dates, no status filter and no dialogs. Changes are
 * made by copying, and the companion's copy lets callers set the first thirteen fields
 * positionally, with a bitmask saying which of them keep their current value.
 */
package app.ui.screens

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * fromDate and toDate default to empty strings rather than null, and the companion copy turns a
 * null date argument back into an empty string.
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
) {
    companion object {
        /**
         * copy in the form that the Java actions call it (ReceiptActions): the state, its first
         * thirteen fields and a mask whose set bits keep the state's own value of that field (bit 0
         * receipts ... bit 12 selectedReceipt); the later fields are kept.
         */
        @JvmStatic
        fun copy(
            state: HistoryUiState, receipts: List<Receipt>?, summary: ReceiptsSummary?, fromDate: String?,
            toDate: String?, selectedStatus: ReceiptStatus?, isLoading: Boolean, isSyncing: Boolean,
            syncResult: String?, pendingSyncCount: Int, error: String?, showFromDatePicker: Boolean,
            showToDatePicker: Boolean, selectedReceipt: Receipt?, mask: Int,
        ): HistoryUiState {
            // The infix and binds tighter than !=, so this tests a single bit. For example, mask
            // 4099 (bits 0, 1 and 12) keeps receipts, summary and selectedReceipt and takes the
            // other ten from the arguments.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            // With mask 0 every field comes from the arguments: null receipts becomes an empty
            // list, null dates become empty strings, and the nullable fields take null as given.
            // An argument whose bit is set is ignored, and debugInfo, isSubmittingMissing and
            // isExporting are not parameters, so state.copy keeps them.
            return state.copy(
                receipts = if (keep(0)) state.receipts else receipts ?: emptyList(),
                summary = if (keep(1)) state.summary else summary,
                fromDate = if (keep(2)) state.fromDate else fromDate ?: "",
                toDate = if (keep(3)) state.toDate else toDate ?: "",
                selectedStatus = if (keep(4)) state.selectedStatus else selectedStatus,
                isLoading = if (keep(5)) state.isLoading else isLoading,
                isSyncing = if (keep(6)) state.isSyncing else isSyncing,
                syncResult = if (keep(7)) state.syncResult else syncResult,
                pendingSyncCount = if (keep(8)) state.pendingSyncCount else pendingSyncCount,
                error = if (keep(9)) state.error else error,
                showFromDatePicker = if (keep(10)) state.showFromDatePicker else showFromDatePicker,
                showToDatePicker = if (keep(11)) state.showToDatePicker else showToDatePicker,
                selectedReceipt = if (keep(12)) state.selectedReceipt else selectedReceipt,
            )
        }
    }
}
