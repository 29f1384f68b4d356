/*
 * Checks a debit note and, if it passes, signs and submits it. The fiscal day number, submit
 * counter and certificate thumbprint are read once from preferences and reused by the structure
 * check, the signer and submitToPrinezo. The checks run in a fixed order: structure, debit amount
 * limits, connectivity, then an open fiscal day. The first one that fails returns its outcome, and
 * the later checks do not run.
 */
package app.fiscal4

import app.fiscal4.Unknown as UnknownReceipt
import android.util.Log
import app.certificates.ErrorStatus
import app.certificates.Success
import app.network.NetworkHelper
import app.orders.store.SyncStatusDao
import app.receipt.debitnote.DebitNoteValidator
import app.repository.FiscalCounterRepository
import app.repository.ReceiptRepositoryImpl
import app.prinezo.api.DeviceRepository
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoDayApi
import java.io.IOException
import kotlinx.coroutines.flow.first
import net.lorsavia.zw.wiiva.data.remote.prinezo.ReceiptSigner
import net.lorsavia.zw.wiiva.data.remote.prinezo.PrinezoApi
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.model.ValidationError
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

/**
 * Another version of the debit note submission, written against a validator and settings that the
 * tree does not hold (validateFullDebitNote, validateDebitAmountLimits, getCertificateThumbprint,
 * Receipt.key, a four-argument signReceipt). Nothing calls it: the use case's invoke hands on to
 * signAndSubmitDebitNote, as the credit path does. It stays out of the build.
 */
object UnbuiltDebitNoteFullValidation {
    /**
     * As an extension on the use case, it reads that use case's preferencesRepository,
     * debitNoteValidator, networkHelper and receiptSigner, and calls its checkFiscalDayOpen and
     * submitToPrinezo. The report flag defaults to true and only appears in the log line.
     */
    suspend fun SignAndSubmitDebitNoteToFdmsUseCase.fiscalizeWithFullValidation(
        receipt: Receipt,
        deviceId: Int,
        report: Boolean = true
    ): ReceiptProcessingOutcome {
        Log.d("SignSubmitDebitNote", "Fiscalizing debit note: receiptId=${receipt.invoiceNo}, deviceId=$deviceId, report=$report")

        try {
            // 1. Validate receipt structure
            val fiscalDayNo = preferencesRepository.getDob()
            val counter = preferencesRepository.getSubmitCounter()
            // When no thumbprint is stored, this throws. The catch below turns that into a RED
            // failure before any validation or signing takes place.
            val certHash = preferencesRepository.getCertificateThumbprint()
                ?: throw IllegalStateException("Certificate hash not found")

            // groupedLines is always null here and flashDisplay is always true, so only the
            // receipt and the three stored values change between calls.
            val validationErrors = debitNoteValidator.validateFullDebitNote(
                receipt = receipt,
                groupedLines = null,
                fiscalDayNo = fiscalDayNo,
                submitCounter = counter,
                flashDisplay = true,
                certificateHash = certHash
            )

            if (validationErrors.isNotEmpty()) {
                Log.e("SignSubmitDebitNote", "Validation failed: $validationErrors")
                return ReceiptValidationFailure(errors = validationErrors)
            }

            // 2. Validate debit amount limits
            val limitErrors = debitNoteValidator
                .validateDebitAmountLimits(receipt)

            // Limits are checked only after the structure check returns no errors, so a receipt
            // with both kinds of problem reports only its structural errors.
            if (limitErrors.isNotEmpty()) {
                Log.e("SignSubmitDebitNote", "Limit validation failed: $limitErrors")
                return ReceiptValidationFailure(errors = limitErrors)
            }

            // 3. Check internet connectivity
            if (!networkHelper.isNetworkAvailable()) {
                Log.w("SignSubmitDebitNote", "No internet connectivity")
                // Being offline goes out through errorMessages with a YELLOW level, while
                // validation errors go through errors.
                return ReceiptValidationFailure(errorMessages = listOf(ValidationError("No internet connectivity", "YELLOW")))
            }

            // 4. Check fiscal day is open
            val fiscalDayCheckError = checkFiscalDayOpen(deviceId)
            // checkFiscalDayOpen returns null when the day is open; otherwise its outcome is
            // passed back unchanged.
            if (fiscalDayCheckError != null) {
                return fiscalDayCheckError
            }

            val uuid = receipt.key.toString()
            // 5. Sign receipt
            val signedReceipt = receiptSigner.signReceipt(receipt, deviceId, fiscalDayNo, counter)
            // 6. Submit to PRINEZO
            return submitToPrinezo(signedReceipt, deviceId, uuid, receipt.invoiceNo, fiscalDayNo, counter)
        }
        catch (e: Exception) {
            Log.e(
                "SignSubmitDebitNote",
                "Failed to fiscalize debit note: ${e.message}",
                e
            )
            // Any exception from the reads, the validator, the signer or the submission ends here
            // as a single RED error carrying its message; nothing is rethrown.
            return ReceiptValidationFailure(errorMessages = listOf(
                ValidationError(
                    "Failed to fiscalize debit note: ${e.message}",
                    "RED"
                )
            ))
        }
    }
}
