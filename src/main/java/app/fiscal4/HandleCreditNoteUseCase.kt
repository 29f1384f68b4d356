package app.fiscal4

import app.fiscal4.CreditNoteSubmitter as SignAndSubmitCreditNoteToFdmsUseCase
import android.util.Log
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.receipt.debitnote.CreditNoteValidator
import app.repository.ReceiptRepositoryImpl
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

/**
 * Use case for handling credit note logic based on device activation status.
 *
 * NON-ACTIVATED DEVICE:
 * - Original receipt must have VALIDATED status
 * - Validate credit note locally
 * - Create credit note with CREDITED status
 * - Update original receipt status to CREDITED
 * - No PRINEZO submission (not activated)
 *
 * ACTIVATED DEVICE:
 * - Original receipt must have FISCALISED status
 * - Delegate to SignAndSubmitCreditNoteToFdmsUseCase (full PRINEZO flow)
 */
class HandleCreditNoteUseCase(
    val preferencesRepository: PrinezoApi2,
    val receiptRepository: ReceiptRepository,
    private val creditNoteValidator: CreditNoteValidator,
    private val signAndSubmitCreditNoteToFdmsUseCase: SignAndSubmitCreditNoteToFdmsUseCase,
    val cashierSessionManager: CashierSessionManager,
) {
    /**
     * Issues [creditNote] against the receipt that [originalReceiptGlobalNo] indexes (its
     * referenceIndex): a flow of Loading, then Success with the saved note or ErrorStatus
     * (ActivationTask.creditNote).
     */
    operator fun invoke(creditNote: Receipt, originalReceiptGlobalNo: Int): Flow<ApiResult<*>> =
        ActivationTask().creditNote(this, creditNote, originalReceiptGlobalNo)

    /**
     * Handle credit note for ACTIVATED devices.
     */
    suspend fun submitCreditNote(
        flowCollector: FlowCollector<ApiResult<*>>,
        creditNoteRequest: Receipt,
        originalReceipt: Receipt,
        sessionId: Int,
    ) {
        // ACTIVATED DEVICE: receipt must be FISCALISED to issue credit note
        if (originalReceipt.status != ReceiptStatus.FISCALISED) {
            // A wrong status ends here with a 400 before anything is signed or submitted.
            flowCollector.emit(
                ErrorStatus(
                    400,
                    "Original receipt must have FISCALISED status for activated device. Got: ${originalReceipt.status}",
                ),
            )
            return
        }
        Log.d("HandleCreditNoteUseCase", "Delegating credit note to PRINEZO submission for activated device")
        // The result is matched exhaustively below, and each outcome becomes exactly one emission.
        val result = signAndSubmitCreditNoteToFdmsUseCase(creditNoteRequest, sessionId)
        // Codes tell failures apart: 400 for a rejected submission, 500 for a network failure, and
        // 0 when the outcome is unknown. The unknown case carries the payload so it can be checked
        // by hand.
        when (result) {
            is SubmissionSuccess -> {
                // Missing server fields get defaults. The receipt ID falls back from id to
                // serverReceiptId to 0L, so id null with serverReceiptId 42 gives 42. An empty
                // validation error list is sent as null.
                flowCollector.emit(
                    Success(
                        SubmitReceiptResponse(
                            operationId = result.receipt.operationId ?: "",
                            receiptId = result.receipt.id ?: result.receipt.serverReceiptId ?: 0L,
                            serverDate = result.receipt.serverDate,
                            receiptServerSignature = result.receipt.receiptServerSignature ?: SignatureDataEx("", "", ""),
                            validationErrors = result.receipt.validationErrors?.takeIf { it.isNotEmpty() },
                        ),
                    ),
                )
            }
            is SubmissionFailure -> flowCollector.emit(
                ErrorStatus(
                    400,
                    result.errors?.joinToString("\n") { it.validationErrorCode } ?: "Network failure",
                ),
            )
            is ReceiptValidationFailure -> flowCollector.emit(
                ErrorStatus(400, result.reasons.orEmpty().joinToString("\n")),
            )
            is NetworkFailure -> flowCollector.emit(
                ErrorStatus(
                    500,
                    result.errors.orEmpty().joinToString("\n"),
                ),
            )
            is SubmissionUnknownStatus -> flowCollector.emit(
                ErrorStatus(
                    0,
                    "Submission status unknown. Please verify with PRINEZO. Payload: ${result.payload}",
                ),
            )
        }
    }

    /**
     * Process credit note for NON-ACTIVATED devices.
     */
    suspend fun processCreditNote(
        flowCollector: FlowCollector<ApiResult<*>>,
        creditNoteRequest: Receipt,
        originalReceipt: Receipt,
        sessionId: Int,
    ) {
        // NON-ACTIVATED DEVICE: receipt must be VALIDATED to issue credit note
        if (originalReceipt.status != ReceiptStatus.VALIDATED) {
            // A wrong status ends here with a 400 before validation or any database write.
            flowCollector.emit(
                ErrorStatus(
                    400,
                    "Original receipt must have VALIDATED status for non-activated device. Got: ${originalReceipt.status}",
                ),
            )
            return
        }
        Log.d("HandleCreditNoteUseCase", "Processing credit note for non-activated device")
        // Step 1: Validate credit note locally
        val validationResult = creditNoteValidator.validateCreditNoteLocal(
            receipt = creditNoteRequest,
            referenceReciptIndex = sessionId,
        )
        // Validation errors stop the flow before anything is inserted, so the original receipt
        // keeps its status.
        if (!validationResult.isValid) {
            flowCollector.emit(
                ErrorStatus(400, "Credit note validation failed:\n${validationResult.errors.joinToString("\n")}"),
            )
            return
        }
        // Warnings are only logged and never block the credit note.
        if (validationResult.warnings.isNotEmpty()) {
            Log.w("HandleCreditNoteUseCase", "Credit note validation warnings:\n${validationResult.warnings.joinToString("\n")}")
        }
        // Step 2: Create credit note with CREDITED status
        // Set type and creditNote reference, status to CREDITED
        val creditNoteWithCreditedStatus = creditNoteRequest.copy(
            receiptType = ReceiptType.CreditNote,
            receiptDate = Date(),
            creditDebitNote = CreditDebitNote(
                receiptId = null,
                deviceId = 0,
                receiptGlobalNo = sessionId,
                fiscalDayNo = null,
            ),
            status = ReceiptStatus.CREDITED,
        )
        // Insert credit note to database
        val savedCreditNote = receiptRepository.findById(receiptRepository.saveReceipt(creditNoteWithCreditedStatus))
        // A null saved id counts as a failed insert. Returning here leaves the original receipt
        // unchanged, because it is only marked CREDITED after the credit note has been saved.
        if (savedCreditNote?.id == null) {
            flowCollector.emit(
                ErrorStatus(500, "Failed to save credit note"),
            )
            return
        }
        // Step 3: Update original receipt status to CREDITED
        val updatedOriginalReceipt = originalReceipt.copy(status = ReceiptStatus.CREDITED)
        (receiptRepository as ReceiptRepositoryImpl).updateReceipt(updatedOriginalReceipt)
        // The success response carries the local database id, with a blank operation ID and
        // signature, because nothing was sent to the server.
        Log.d("HandleCreditNoteUseCase", "Credit note created with CREDITED status, original receipt updated to CREDITED")
        // Step 4: Emit success
        flowCollector.emit(
            Success(
                SubmitReceiptResponse(
                    operationId = "",
                    receiptId = savedCreditNote.id!!,
                    serverDate = null,
                    receiptServerSignature = SignatureDataEx("", "", ""),
                    validationErrors = null,
                ),
            ),
        )
    }
}
