/*
 * Handles a debit note issued against an earlier receipt and reports the outcome into a flow
 * collector. invoke hands the note and the referenced receipt number to ActivationTask.debitNote,
 * which, by its contract, emits Loading and then the result. The two handler methods take a
 * collector and both start by gating on the original receipt's status. handleActivatedDevice needs
 * a FISCALISED original and passes the note to the submitter, translating each kind of submission
 * result into Success or ErrorStatus. handleNonActivatedDevice needs a VALIDATED original, checks
 * the note locally, stores it as DEBITED and marks the original DEBITED; every failed check emits
 * an ErrorStatus and returns at once.
 */
package app.fiscal4

import app.fiscal4.Unknown as UnknownReceipt
import android.util.Log
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.domain.model.CashierSessionManager
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.SignatureDataEx
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse
import app.prinezo.api.DeviceRepository
import kotlinx.coroutines.flow.Flow
import app.prinezo.api.ReceiptRepository
import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.receipt.debitnote.DebitNoteValidator

class HandleDebitNoteUseCase(
    val preferencesRepository: DeviceRepository,
    val receiptRepository: ReceiptRepository,
    private val debitNoteValidator: DebitNoteValidator,
    private val signAndSubmitDebitNoteToFdmsUseCase: DebitNoteSubmitter,
    val cashierSessionManager: CashierSessionManager
) {
    /**
     * Issues [debitNote] against the receipt that [originalReceiptGlobalNo] indexes (its
     * referenceIndex): a flow of Loading, then Success with the saved note or ErrorStatus
     * (ActivationTask.debitNote).
     */
    operator fun invoke(debitNote: Receipt, originalReceiptGlobalNo: Int): Flow<ApiResult<*>> =
        ActivationTask().debitNote(this, debitNote, originalReceiptGlobalNo)

    /**
     * Only the submitter's result decides what is emitted here; nothing is saved to
     * receiptRepository on this path.
     */
    suspend fun handleActivatedDevice(
        collector: FlowCollector<ApiResult<*>>,
        debitNote: Receipt,
        originalReceipt: Receipt,
        deviceId: Int
    ) {
        // The gate comes before any submission, so a receipt in any other status is rejected with
        // 400 and its actual status in the message.
        if (originalReceipt.status != ReceiptStatus.FISCALISED) {
            collector.emit(
                ErrorStatus(
                    400,
                    "Original receipt must have FISCALISED status for activated device. Got: ${originalReceipt.status}"
                )
            )
            return
        }

        Log.d("HandleDebitNoteUseCase", "Delegating debit note to PRINEZO submission for activated device")
        // Only the submitter call moves to the IO dispatcher; the emit calls below stay in the
        // collector's own context, because a Flow emission made from inside withContext breaks the
        // flow's context rule and throws.
        val submission = withContext(Dispatchers.IO) {
            signAndSubmitDebitNoteToFdmsUseCase(debitNote, deviceId)
        }
        when (submission) {
            is ReceiptSuccess -> {
                // The response uses defaults for missing fields: receiptId is id, else
                // serverReceiptId, else 0 (id null and serverReceiptId 42 gives 42); a missing
                // signature becomes an empty SignatureDataEx; an empty validationErrors list
                // becomes null.
                val submitted = submission.receipt
                collector.emit(
                    Success(
                        SubmitReceiptResponse(
                            operationId = submitted.operationId ?: "",
                            receiptId = submitted.id
                                ?: submitted.serverReceiptId
                                ?: 0L,
                            serverDate = submitted.serverDate,
                            receiptServerSignature = submitted.receiptServerSignature
                                ?: SignatureDataEx(
                                    signature = "",
                                    certificateThumbprint = "",
                                    hash = ""
                                ),
                            validationErrors = submitted.validationErrors
                                ?.takeIf { it.isNotEmpty() }
                        )
                    )
                )
            }

            is ReceiptValidationFailure -> {
                // Reasons are joined one per line; null reasons give "Submission failed", while an
                // empty list gives an empty message.
                val message = submission.reasons?.joinToString("\n") ?: "Submission failed"
                collector.emit(ErrorStatus(400, message))
            }

            is SubmissionFailure -> {
                // Only each error's validationErrorCode goes into the message, one per line.
                collector.emit(ErrorStatus(400, submission.errors?.joinToString("\n") { it.validationErrorCode } ?: "Submission failed"))
            }

            is ReceiptNetworkFailure -> {
                // A network failure is reported as 500, unlike the 400 used for rejected
                // submissions.
                collector.emit(ErrorStatus(500, submission.errors?.joinToString("\n") ?: "Network failure"))
            }

            is UnknownReceipt -> {
                // Code 0 marks an outcome that cannot be told apart as success or failure, and the
                // raw payload is included so the result can be checked.
                collector.emit(
                    ErrorStatus(
                        0,
                        "Submission status unknown. Please verify with PRINEZO. Payload: ${submission.payload}"
                    )
                )
            }
        }
    }

    /**
     * On this path nothing is signed or sent; the note is validated and stored locally, and the
     * original is marked as debited.
     */
    suspend fun handleNonActivatedDevice(
        collector: FlowCollector<ApiResult<*>>,
        debitNote: Receipt,
        originalReceipt: Receipt,
        deviceId: Int
    ) {
        // Unlike the activated path, the original must be VALIDATED rather than FISCALISED.
        if (originalReceipt.status != ReceiptStatus.VALIDATED) {
            collector.emit(
                ErrorStatus(
                    400,
                    "Original receipt must have VALIDATED status for non-activated device. Got: ${originalReceipt.status}"
                )
            )
            return
        }

        Log.d("HandleDebitNoteUseCase", "Processing debit note for non-activated device")

        // Validator errors stop the note with 400 and one error per line; warnings never block it.
        val debitNoteValidation = debitNoteValidator.validateOnlineDebitNote(debitNote, deviceId)
        if (!debitNoteValidation.isValid) {
            val errorMessage = "Debit note validation failed:\n${debitNoteValidation.errors.joinToString("\n")}"
            collector.emit(ErrorStatus(400, errorMessage))
            return
        }

        // Warnings are only logged and do not reach the collector.
        if (debitNoteValidation.warnings.isNotEmpty()) {
            Log.w(
                "HandleDebitNoteUseCase",
                "Debit note validation warnings:\n${debitNoteValidation.warnings.joinToString("\n")}"
            )
        }

        // The caller's receiptDate is replaced with the current time.
        val finalDebitNote = debitNote.copy(
            status = ReceiptStatus.DEBITED,
            receiptDate = Date(),
            receiptType = ReceiptType.DebitNote,
            creditDebitNote = CreditDebitNote(null, 0, deviceId, null)
        )

        // saveReceipt's return value is passed to findById, and the re-read record supplies the
        // stored id; a missing record or null id ends in the 500 branch.
        val savedDebitNote = receiptRepository.findById(receiptRepository.saveReceipt(finalDebitNote))
        
        if (savedDebitNote?.id != null) {
            // The original is marked DEBITED only after the note is stored with an id, so a failed
            // save leaves the original VALIDATED and it still passes the status gate on a retry.
            val updatedOriginal = originalReceipt.copy(status = ReceiptStatus.DEBITED)
            receiptRepository.updateReceipt(updatedOriginal)
            
            Log.d("HandleDebitNoteUseCase", "Debit note created with DEBITED status, original receipt updated to DEBITED")
            // Nothing is signed or sent on this path, so operationId and signature are empty and
            // serverDate is null.
            collector.emit(
                Success(
                    SubmitReceiptResponse(
                        operationId = "",
                        receiptId = savedDebitNote.id!!,
                        serverDate = null,
                        receiptServerSignature = SignatureDataEx(
                            signature = "",
                            certificateThumbprint = "",
                            hash = ""
                        ),
                        validationErrors = null
                    )
                )
            )
        } else {
            // No update is made to the original receipt in this branch.
            collector.emit(ErrorStatus(500, "Failed to save debit note"))
        }
    }
}
