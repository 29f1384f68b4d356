package app.receipt4

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import app.certificates.ApiEmpty
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success

/**
 * Collects print results (variant 0) and credit note submission results (any other variant)
 * into the view model state.
 */
class SubmitCreditNoteLambda(
    private val viewModel: CreditDebitNoteViewModel,
    private val variant: Int
) : FlowCollector<ApiResult<*>> {

    /**
     * Each emission replaces printStatus with a copy, so any field not named in a branch keeps
     * its previous value. Variant 0 updates only the print fields and any other variant updates
     * only the credit note fields.
     */
    override suspend fun emit(value: ApiResult<*>) {
        when (variant) {
            0 -> when (value) {
                is LoadingStatus -> {
                    // Clears any earlier error so a retry does not keep showing the last failure
                    // while it runs.
                    viewModel.printStatus.value = viewModel.printStatus.value.copy(
                        isPrinting = true,
                        error = null
                    )
                }
                is Success -> {
                    viewModel.printStatus.value = viewModel.printStatus.value.copy(
                        isPrinting = false,
                        message = "Receipt printed successfully"
                    )
                }
                is ErrorStatus -> {
                    viewModel.printStatus.value = viewModel.printStatus.value.copy(
                        isPrinting = false,
                        message = null,
                        error = "Failed to print: ${value.message}"
                    )
                }
                // An empty result leaves the print status unchanged, and the when lists ApiEmpty
                // explicitly beside the other result types.
                ApiEmpty -> {}
            }
            else -> when (value) {
                is Success -> {
                    // Wait briefly (2 seconds)
                    delay(2000)

                    // Get the newly created credit note ID from the response
                    val creditNoteId = (value.data as SubmitReceiptResponse).receiptId

                    // Clear the saved credit note state since it was successful
                    viewModel.printStatus.value = viewModel.printStatus.value.copy(
                        creditNoteState = CreditNoteCreationState(),
                        navigateToCreditNote = creditNoteId
                    )
                }
                is ErrorStatus -> {
                    // Keep the error in the credit note state
                    viewModel.printStatus.value = viewModel.printStatus.value.copy(
                        creditNoteState = viewModel.printStatus.value.creditNoteState.copy(
                            isCreating = false,
                            error = "Failed to submit credit note: ${value.message}"
                        )
                    )
                }
                is LoadingStatus -> {
                    // Keep the loading state in the credit note state
                    viewModel.printStatus.value = viewModel.printStatus.value.copy(
                        creditNoteState = viewModel.printStatus.value.creditNoteState.copy(
                            isCreating = true
                        )
                    )
                }
                // Empty results leave the state unchanged
                else -> {}
            }
        }
    }
}
