package app.receipt4

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.prinezo.api.referenceIndex
import net.lorsavia.zw.wiiva.ui.receipt.detail.ReceiptDetailFragment

/**
 * Observer to handle Credit and Debit types selection from UI results.
 */
class ReceiptDetailCreditHandler(
    private val fragment: ReceiptDetailFragment
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Results of any other type are ignored.
        when (result) {
            is CreditTypeOption -> {
                val reason = result.reason
                val viewModel = fragment.viewModel
                val uiState = viewModel.uiState
                val receipt = uiState.value.receipt
                // Without a loaded receipt nothing changes and no credit note is requested.
                if (receipt != null) {
                    // Choose items opens the credit items screen for this receipt, as Debit opens
                    // the debit items screen.
                    if (result.creditScope == CreditScope.CREDIT_ITEMS) {
                        uiState.value = uiState.value.copy(showCreditTypeDialog = false, navigateToCreditItems = receipt.referenceIndex)
                        return
                    }
                    // The whole receipt is credited (CREDIT_ALL), and the dialog closes before
                    // the note is created.
                    uiState.value = uiState.value.copy(
                        showCreditTypeDialog = false,
                        creditNoteState = uiState.value.creditNoteState.copy(
                            isCreating = true,
                            creditType = CreditScope.CREDIT_ALL,
                            reason = reason
                        )
                    )
                    viewModel.viewModelScope.launch {
                        viewModel.createCreditNote(receipt, reason)
                    }
                }
            }
            is DebitTypeSelectionResult -> {
                // Handle debit type selection
                val debitType = result.debitType
                val reason = result.reason
                val uiState = fragment.viewModel.uiState
                val receipt = uiState.value.receipt
                // Without a loaded receipt the dialog stays open and no navigation is requested.
                if (receipt != null) {
                    val debitNoteState = uiState.value.debitNoteState
                    // The assignment below replaces this value straight away; the creation state
                    // ends reset, and navigation carries the receipt's reference index.
                    uiState.value = uiState.value.copy(
                        showDebitTypeDialog = false,
                        debitNoteState = DebitNoteCreationState(
                            true,
                            debitType,
                            debitNoteState.originalReceipt,
                            debitNoteState.error,
                            reason
                        )
                    )
                    // Reset the creation state and request the debit items screen for this receipt
                    uiState.value = uiState.value.copy(
                        debitNoteState = DebitNoteCreationState(),
                        navigateToDebitItems = receipt.referenceIndex
                    )
                }
            }
        }
    }
}
