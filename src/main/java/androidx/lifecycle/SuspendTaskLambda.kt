/*
 * Runs one suspendable task selected by an integer kind, and only kind 2 does work: it submits a
 * pending receipt for fiscalisation through the view model's use case and reports the outcome in
 * the view model's mutable UI state. The public constructor stores its arguments in positional
 * slots that invoke casts back to their types. The receipt key is added to the processing set
 * first, and every outcome removes it again. Any other kind throws IllegalArgumentException.
 */
package androidx.lifecycle

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

import android.app.Activity as OutputDevice
import app.fiscal4.ReceiptValidationFailure as FiscalFailure
import app.fiscal4.ReceiptNetworkFailure as FiscalNetworkFailure
import app.fiscal4.Unknown as FiscalStatusUnknown
import app.fiscal4.ReceiptSuccess as FiscalSuccess
import app.fiscal4.PrintMode as FollowUpAction
import app.receipt2.AutoPrintLogger.INSTANCE_LOGGER as IgnoringCollector
import app.receipt2.PendingInvoicesViewModel as ReceiptsViewModel

/**
 * One suspend function object that R8 merged with library code. Kind 2, which PendingInvoicesAction
 * builds, fiscalises a pending receipt; the library kinds (0, 1, 3 to 7) moved to
 * LibrarySuspendTasks and the program's repository saves (8, 9, 10 and above) to
 * UnbuiltRepositorySaveTasks, both out of the build, and throw here.
 */
class q0_2 private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?
) : suspend (CoroutineScope) -> Any? {

    /**
     * Arguments map in order to arg0 through arg4: view model, receipt key, receipt, output device
     * and callback.
     */
    constructor(
        viewModel: ReceiptsViewModel,
        receiptKey: String,
        receipt: Receipt,
        device: OutputDevice,
        onFiscalised: Function1<*, *>,
        completion: Continuation<*>?,
        kind: Int
    ) : this(kind, viewModel, receiptKey, receipt, device, onFiscalised)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            2 -> {
                val onFiscalised = this.arg4 as (Long) -> Unit
                val receipt = this.arg2 as Receipt
                val receiptKey = this.arg1 as String
                val viewModel = this.arg0 as ReceiptsViewModel
                val state = viewModel.mutableUiState
                // The key is marked as processing before submission. Each branch below, and the
                // catch, subtracts it again, so it never stays marked after invoke returns
                // normally.
                state.value = state.value.copy(processingReceiptIds = state.value.processingReceiptIds + receiptKey)
                try {
                    // If receiptLinesTaxInclusive is true the line amounts are submitted as
                    // INCLUSIVE, and otherwise as EXCLUSIVE.
                    val method = if (receipt.receiptLinesTaxInclusive) {
                        VatInclusionMethod.INCLUSIVE
                    } else {
                        VatInclusionMethod.EXCLUSIVE
                    }
                    when (val result = viewModel.signAndSubmitToFdmsUseCase.submitReceipt(receipt, method)) {
                        is FiscalSuccess -> {
                            var printError: String? = null
                            // The receipt is printed only when the result asks for PRINT. If
                            // multiModeHolder is null, the safe calls skip printing without an
                            // error.
                            if (result.printMode == FollowUpAction.PRINT) {
                                try {
                                    viewModel.multiModeHolder?.printReceipt(result.receipt, this.arg3 as OutputDevice)
                                        ?.collect(IgnoringCollector)
                                } catch (e: Exception) {
                                    // A print failure does not undo the fiscalisation. It only
                                    // fills the error that is shown next to the success message.
                                    printError = e.message ?: "Failed to print receipt"
                                }
                            }
                            // The fiscalised receipt is dropped from the pending list.
                            val remaining = state.value.pendingReceipts.filter { item ->
                                val itemKey = item.uuid ?: item.id?.toString()
                                // An item's key is its uuid, or its id as text when uuid is null.
                                // For example, uuid null and id 42 gives "42". An item with
                                // neither has a null key and is always kept.
                                itemKey != receiptKey
                            }
                            // If printing succeeded, printError is null and any earlier error
                            // stays in place.
                            state.value = state.value.copy(
                                pendingReceipts = remaining,
                                message = "Receipt fiscalised successfully",
                                error = printError ?: state.value.error,
                                processingReceiptIds = state.value.processingReceiptIds - receiptKey
                            )
                            // The callback receives the id of the fiscalised receipt returned by
                            // the service, and it is skipped when that id is null.
                            result.receipt.id?.let { onFiscalised(it) }
                        }

                        is FiscalFailure -> {
                            // The errors list joined by newlines comes first, then validation
                            // error codes, then the fallback text. An empty errors list gives an
                            // empty message, not the fallback.
                            val message = result.errors?.joinToString("\n")
                                ?: result.validationErrors?.joinToString("\n", transform = { error -> error.validationErrorCode })
                                ?: "Failed to fiscalise receipt"
                            state.value = state.value.copy(
                                error = message,
                                processingReceiptIds = state.value.processingReceiptIds - receiptKey
                            )
                            // Even on failure, the callback runs when the result carries a receipt
                            // with an id.
                            result.receipt?.id?.let { onFiscalised(it) }
                            // The pending list is reloaded rather than filtered locally, because
                            // the receipt may still be pending.
                            viewModel.loadPendingInvoices()
                        }

                        is FiscalNetworkFailure -> {
                            val current = state.value
                            val remainingIds = state.value.processingReceiptIds - receiptKey
                            val message = result.errors?.joinToString("\n")
                            // A network failure leaves the pending list untouched and does not
                            // reload it, so the receipt can be retried.
                            state.value = current.copy(
                                error = message ?: "Network failure",
                                processingReceiptIds = remainingIds
                            )
                        }

                        is FiscalStatusUnknown -> {
                            // An unknown status also leaves the list as it is and asks the user to
                            // check manually.
                            state.value = state.value.copy(
                                error = "Submission status unknown \u2014 please check receipt status manually",
                                processingReceiptIds = state.value.processingReceiptIds - receiptKey
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from submission, from the callback or from reloading land here.
                    // They replace the error and clear the processing mark.
                    val current = state.value
                    val remainingIds = state.value.processingReceiptIds - receiptKey
                    val message = e.message
                    state.value = current.copy(
                        error = message ?: "Failed to fiscalise receipt",
                        processingReceiptIds = remainingIds
                    )
                }
                // Kind 2 always completes with Unit.
                return Unit
            }

            else -> throw IllegalArgumentException("q0_2 kind $kind is not built by the program")
        }
    }
}
