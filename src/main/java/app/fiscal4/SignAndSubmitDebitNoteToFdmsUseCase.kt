/*
 * Fiscalizes a debit note against a remote fiscal device API. invoke hands this instance to the
 * top-level signAndSubmitDebitNote function. checkFiscalDayOpen reads the remote fiscal day
 * status, aligns the local global number with the server's, and returns null only when the day is
 * OPENED or CLOSE_FAILED. submitToPrinezo sends a receipt and maps the outcome to a
 * FiscalTaskBase: success, validation failure on red or gray errors, failure on non-IO errors, or
 * unknown on IO errors and thrown exceptions. Each persisting path casts receiptRepository to
 * ReceiptRepositoryImpl, so it must be that implementation.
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
 * Use case for fiscalizing debit notes (adjustment notes).
 *
 * Validates the debit note, signs it, submits it to PRINEZO and handles the
 * response (fiscalised, failed or unknown).
 */
class SignAndSubmitDebitNoteToFdmsUseCase(
    private val prinezoApi: PrinezoApi,
    val receiptSigner: ReceiptSigner,
    val receiptDao: SyncStatusDao,
    val debitNoteValidator: DebitNoteValidator,
    val networkHelper: NetworkHelper,
    val preferencesRepository: DeviceRepository,
    val receiptRepository: ReceiptRepository,
    private val deviceRepository: PrinezoDayApi,
    private val fiscalDayRepository: FiscalCounterRepository
) {

    /** Signs and submits a debit note of the receipt with the given global number (signAndSubmitDebitNote). */
    suspend operator fun invoke(debitNote: Receipt, originalReceiptGlobalNo: Int): SubmissionResult =
        signAndSubmitDebitNote(this, debitNote, originalReceiptGlobalNo)

    /**
     * Fetch remote device status and verify fiscal day is OPENED or CLOSE_FAILED
     * Also checks global number synchronization between local and remote
     */
    suspend fun checkFiscalDayOpen(deviceId: Int): FiscalTaskBase? {
        // Any exception thrown while collecting or handling the status is caught below and
        // reported as a red validation failure instead of propagating. This includes a flow that
        // completes without a matching emission.
        return try {
            // first suspends until a Success or ErrorStatus arrives and skips any other emission
            // in between.
            val statusResult = deviceRepository.fetchDayStatus(deviceId)
                .first { it is Success || it is ErrorStatus }
            // Since first only lets Success or ErrorStatus through, the else branch exists to make
            // the when exhaustive.
            val deviceStatus = when (statusResult) {
                is Success -> statusResult.data
                is ErrorStatus -> {
                    Log.e("SignSubmitDebitNote", "Failed to get device status: ${statusResult.message}")
                    // Returning from inside the when leaves checkFiscalDayOpen at once, so
                    // syncGlobalNo is skipped when the status could not be fetched.
                    return ReceiptValidationFailure(
                        null,
                        null,
                        validationErrors = listOf(ValidationError("Failed to verify fiscal day status: ${statusResult.message}", "Red"))
                    )
                }
               else -> return ReceiptValidationFailure(
                    null,
                    null,
                    validationErrors = listOf(ValidationError("Unexpected response while checking fiscal day", "Red"))
                )
            }

            // Syncing runs before the day check, so the local global number is aligned even when
            // the day turns out not to be open.
            syncGlobalNo(deviceStatus)

            // Check fiscal day status
            if (deviceStatus.fiscalDayStatus != FiscalDayStatusType.OPENED &&
                deviceStatus.fiscalDayStatus != FiscalDayStatusType.CLOSE_FAILED) {
                // Any status other than OPENED or CLOSE_FAILED blocks submission.
                Log.w("SignSubmitDebitNote", "Fiscal day not open: ${deviceStatus.fiscalDayStatus}")
                return ReceiptValidationFailure(
                    null,
                    null,
                    validationErrors = listOf(ValidationError("Cannot submit receipt - fiscal day is ${deviceStatus.fiscalDayStatus}.", "Red"))
                )
            }
            Log.d("SignSubmitDebitNote", "Fiscal day is open: ${deviceStatus.fiscalDayStatus}")

            // Result null means check passed
            null
        } catch (e: Exception) {
            Log.e("SignSubmitDebitNote", "Error checking fiscal day status", e)
            ReceiptValidationFailure(
                null,
                null,
                validationErrors = listOf(ValidationError("Failed to check fiscal day status: ${e.message}", "Red"))
            )
        }
    }


    /**
     * Submit signed debit note receipt to PRINEZO
     */
    suspend fun submitToPrinezo(
        receipt: Receipt,
        deviceId: Int,
        uuid: String,
        reference: String,
        fiscalDayNo :Int,
        counter :Int
    ): FiscalTaskBase {
        // The try covers both the API call and handleSubmitSuccess. An exception in local
        // persistence after a successful response is therefore also reported as UNKNOWN.
        return try {
            Log.d("SignSubmitDebitNote", "Submitting debit note to PRINEZO API...")
            val result = prinezoApi.submitReceipt(receipt, deviceId)

            // result is a Kotlin Result. Its success value goes to handleSubmitSuccess, and its
            // exception picks the failure path below.
            if (result.isSuccess) {
                Log.d("SignSubmitDebitNote", "PRINEZO API call successful")
                handleSubmitSuccess(receipt, result.getOrThrow(), fiscalDayNo, counter)
            } else {
                val error = result.exceptionOrNull()
                // An IOException leaves the server-side outcome undetermined, so the receipt is
                // kept as UNKNOWN with its reference instead of FAILED.
                when (error) {
                    is IOException -> {
                        Log.e("SignSubmitDebitNote", "Network/timeout error during submission", error)
                        saveUnknownReceipt(reference, uuid)
                    }
                    else -> {
                        Log.e("SignSubmitDebitNote", "PRINEZO error: ${error?.message}")
                        // A null error or null message falls back to the text "Unknown error".
                        saveFailedReceipt(error?.message ?: "Unknown error", uuid)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("SignSubmitDebitNote", "Unexpected error during PRINEZO submission", e)
            saveUnknownReceipt(reference, uuid)
        }
    }

    /**
     * Records the message with resetCursor and sets the FAILED status with clearRecords. It then
     * rereads the row and converts it through toReceipt. If toReceipt yields null, nothing is
     * pushed to the repository and the returned failure carries a null receipt.
     */
    private suspend fun saveFailedReceipt(
        message: String,
        uuid: String
    ): ReceiptNetworkFailure {
        Log.e("SignSubmitDebitNote", "PRINEZO API error: $message")
        receiptDao.resetCursor(uuid, message)

        // Update receipt status to FAILED
        receiptDao.clearRecords(uuid, "FAILED")
        val fiscalEntity = receiptDao.findByTable(uuid)
        val failedReceipt = (receiptRepository as ReceiptRepositoryImpl).toReceipt(fiscalEntity)
        // Stored again through the repository, which queues the FAILED state for the cloud
        failedReceipt?.let { receiptRepository.updateReceipt(it) }

        return ReceiptNetworkFailure(
            receipt = failedReceipt,
            errors = listOf(message)
        )
    }

    /**
     * Mirrors saveFailedReceipt but stores the reference through markPending and sets status
     * UNKNOWN. The reference is also returned as the payload, so the caller can follow up on the
     * same submission.
     */
    private suspend fun saveUnknownReceipt(
        reference: String,
        uuid: String
    ): UnknownReceipt {
        Log.w("SignSubmitDebitNote", "Network failure during PRINEZO submission - marking as UNKNOWN")
        receiptDao.markPending(uuid, reference)

        receiptDao.clearRecords(uuid, "UNKNOWN")
        val fiscalEntity = receiptDao.findByTable(uuid)
        val unknownReceipt = (receiptRepository as ReceiptRepositoryImpl).toReceipt(fiscalEntity)
        unknownReceipt?.let { receiptRepository.updateReceipt(it) } // queues the UNKNOWN state for the cloud

        return UnknownReceipt(
            receipt = unknownReceipt,

            payload = reference
        )
    }

    /**
     * Handle successful PRINEZO submission
     */
    private suspend fun handleSubmitSuccess(
        receipt: Receipt,
        submitResponse: SubmitReceiptResponse,
        fiscalDayNo: Int,
        counter: Int
    ): FiscalTaskBase  {
        // Reached only for a successful API result. The response can still reject the note through
        // its validation errors.
        Log.d("SignSubmitDebitNote", "PRINEZO submission successful: receiptId=${submitResponse.receiptId}")

        // Check for red or gray validation errors
        val hasRedErrors = submitResponse.validationErrors?.any {
            // Colors are compared ignoring case. For example, errors colored "Yellow" and "GREY"
            // give true, while only "Yellow" gives false. A null list also gives false.
            it.validationErrorColor.equals("red", ignoreCase = true) ||
                    it.validationErrorColor.equals("gray", ignoreCase = true) || it.validationErrorColor.equals("grey", ignoreCase = true)
        } ?: false

        val status =  if(hasRedErrors)
            ReceiptStatus.FAILED
        else
            ReceiptStatus.FISCALISED


        // copy response details
        val fiscalisedReceipt = receipt.copy(
                status = status,
                serverReceiptId = submitResponse.receiptId,
                serverDate = submitResponse.serverDate,
                receiptServerSignature = submitResponse.receiptServerSignature,
                validationErrors = submitResponse.validationErrors ?: emptyList(),
                operationId = submitResponse.operationId
            )
        (receiptRepository as ReceiptRepositoryImpl).updateReceipt(fiscalisedReceipt)

        // By this point the receipt has already been saved with FAILED status and the server
        // fields. Counters and preferences are left untouched on this path.
        if (hasRedErrors) {
            Log.w("SignSubmitDebitNote", "Debit note has red/gray validation errors - marking as failed")
            return ReceiptValidationFailure(
                fiscalisedReceipt,
                null,
                validationErrors = fiscalisedReceipt.validationErrors
            )
        }


        // Update counters and metadata
        fiscalDayRepository.updateReceiptCounters(fiscalisedReceipt)
        // deleteInvoice and deleteCustomer run only for a clean FISCALISED result, after the
        // receipt counters are updated. They receive fiscalDayNo and counter as passed into
        // submitToPrinezo.
        preferencesRepository.deleteInvoice(fiscalDayNo)
        preferencesRepository.deleteCustomer(counter)
        // Auto-print if enabled
        val shouldPrint = preferencesRepository.loadTemplates()
        // The boolean from loadTemplates alone decides whether the caller is told to print.
        val print = if (shouldPrint) {
            Log.d("SignSubmitDebitNote", "Auto-print enabled for fiscalized debit note")
            PrintMode.PRINT
        } else
            PrintMode.NONE

        return ReceiptSuccess(fiscalisedReceipt, print)
    }
    /**
     * Verify local global number is not behind the remote one and sync if needed
     */
    private suspend fun syncGlobalNo(deviceStatus: DeviceStatus) {
        // A missing server global number skips syncing entirely.
        val serverGlobalNo = deviceStatus.lastReceiptGlobalNo?.toInt() ?: return
        // The value from disconnect() serves as the local global number for the comparison below.
        val counter = preferencesRepository.disconnect().toInt()

        // Only a local value strictly behind the server triggers an update. For example, local 41
        // and server 45 calls deleteCustomer(45), while local 45 or 47 against server 45 changes
        // nothing.
        if (counter < serverGlobalNo) {
            Log.w("SignSubmitDebitNote", "GlobalNo desync: local=${counter}, server=$serverGlobalNo - syncing")
            preferencesRepository.deleteCustomer(serverGlobalNo)
        }
    }
}
