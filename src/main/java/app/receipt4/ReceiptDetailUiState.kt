package app.receipt4

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * Receipt detail screen state. Each non-null navigateTo field holds the key of the screen to open;
 * null means stay.
 */
data class ReceiptDetailUiState(
    val receipt: Receipt?,
    val qrContent: String?,
    val isLoading: Boolean,
    val isPrinting: Boolean,
    val error: String?,
    val message: String?,
    val showCreditTypeDialog: Boolean,
    val showDebitTypeDialog: Boolean,
    val creditNoteState: CreditNoteCreationState,
    val debitNoteState: DebitNoteCreationState,
    val navigateToCreditNote: Long?,
    val navigateToCreditItems: Int?,
    val navigateToDebitNote: Long?,
    val navigateToDebitItems: Int?,
    val navigateToDuplicateReceipt: String?,
    val isFiscalDayOpen: Boolean,
    val isDeviceActivated: Boolean
)
