/*
 * Runs the receipt detail actions that go through the repository and signAndSubmitUseCase, and
 * reports their outcome in the view model's printStatus. duplicateReceipt turns a receipt into a
 * draft, saves it and reads it back, then records either an error or the saved uuid as a
 * navigation target. submitReceipt submits the receipt, maps each result type to a message or an
 * error, and reloads the receipt when the result carries an id. ReceiptActionCoroutine picks one
 * of the two by kind so it can be passed as a coroutine block. In both functions a thrown
 * Exception becomes an error string instead of propagating.
 */
package app.receipt4

import app.fiscal4.ReceiptNetworkFailure
import app.fiscal4.ReceiptSuccess
import app.fiscal4.ReceiptValidationFailure
import app.fiscal4.Unknown as UnknownReceipt
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun CreditDebitNoteViewModel.duplicateReceipt(receipt: Receipt) {

    try {
        // isLoading is set before the draft is built, so it covers the create, save and read-back
        // steps.
        printStatus.value =
            printStatus.value.copy(
                isLoading = true
            )
        val duplicate = createDraftInvoice(receipt)
        // The id returned by saveReceipt is looked up again, so the uuid used below belongs to the
        // stored receipt, not to the in-memory duplicate.
        val saved = receiptRepository.findById(receiptRepository.saveReceipt(duplicate))
        // A null read-back means the save failed. Every branch, including the exception
        // one, clears isLoading.
        if (saved == null) {
            printStatus.value =
                printStatus.value.copy(
                    isLoading = false,
                    error = "Failed to save duplicated receipt"
                )
        } else {
            printStatus.value =
                printStatus.value.copy(
                    isLoading = false,
                    navigateToDuplicateReceipt = saved.uuid
                )
        }
    } catch (e: java.lang.Exception) {
        printStatus.value =
            printStatus.value.copy(
                isLoading = false,
                error = "Failed to duplicate receipt: " + e.message
            )
    }
}

suspend fun CreditDebitNoteViewModel.submitReceipt(receipt: Receipt) {

    try {
        // A receipt without a VAT inclusion method is submitted as INCLUSIVE.
        val vatInclusionMethod = receipt.vatInclusionMethod ?: VatInclusionMethod.INCLUSIVE
        val result = signAndSubmitUseCase.submitReceipt(receipt, vatInclusionMethod)
        when (result) {
            is ReceiptSuccess -> {
                // Success writes message and leaves any earlier error in printStatus as it was;
                // submitReceipt never touches isLoading.
                printStatus.value =
                    printStatus.value.copy(
                        message = "Receipt submitted to tax authority"
                    )
                // Every outcome that carries a receipt id, failures included, reloads the receipt
                // with that id.
                result.receipt.id?.let { id ->
                    load(id.toLong())
                }
            }
            is ReceiptValidationFailure -> {
                // With null reasons, the ?. call yields null and the text ends in "null", for
                // example "Failed to submit to tax authority: null".
                printStatus.value =
                    printStatus.value.copy(
                        error = "Failed to submit to tax authority: " + result.reasons?.joinToString(", ")
                    )
                // Failure results may carry no receipt, and in that case the reload is skipped.
                result.receipt?.id?.let { id ->
                    load(id.toLong())
                }
            }
            is UnknownReceipt -> {
                printStatus.value =
                    printStatus.value.copy(
                        error = "Something went wrong, resolve the invoice with Prinezo: " + result.payload
                    )
                result.receipt?.id?.let { id ->
                    load(id.toLong())
                }
            }
            is ReceiptNetworkFailure -> {
                printStatus.value =
                    printStatus.value.copy(
                        error = "Network failure: " + result.errors?.joinToString(", ")
                    )
                result.receipt?.id?.let { id ->
                    load(id.toLong())
                }
            }
        }

    } catch (e: java.lang.Exception) {
        // An exception leaves no receipt id, so nothing is reloaded here.
        printStatus.value =
            printStatus.value.copy(
                error = "Failed to submit to tax authority: " + e.message
            )
    }
}

/**
 * The receipt detail actions as a coroutine block: kind 0 duplicates the receipt as a draft, any
 * other kind submits it to the tax authority.
 */
class ReceiptActionCoroutine(
    private val viewModel: CreditDebitNoteViewModel,
    private val receipt: Receipt,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form the Java click handlers use, with an unused completion slot. */
    constructor(viewModel: CreditDebitNoteViewModel, receipt: Receipt, completion: Continuation<*>?, kind: Int) :
        this(viewModel, receipt, kind)

    /**
     * The scope argument is unused; the chosen function suspends within the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) viewModel.duplicateReceipt(receipt) else viewModel.submitReceipt(receipt)
    }
}
