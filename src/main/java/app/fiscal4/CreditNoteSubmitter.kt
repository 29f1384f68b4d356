package app.fiscal4

import app.fiscal4.Unknown as UnknownReceipt
import android.util.Log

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

import app.certificates.ErrorStatus
import app.certificates.Success
import app.network.NetworkHelper
import app.orders.store.SyncStatusDao
import app.receipt.debitnote.CreditNoteValidator
import app.repository.FiscalCounterRepository
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi

/**
 * Credit note PRINEZO submission pipeline.
 *
 * - Check fiscal day is open
 * - Call PRINEZO API
 * - Handle red/gray validation errors
 * - Update receipt with PRINEZO response
 * - Update fiscal day counters
 */
class CreditNoteSubmitter(
    val prinezoApi: PrinezoApi,
    val receiptSigner: ReceiptSigner,
    val receiptDao: SyncStatusDao,
    val creditNoteValidator: CreditNoteValidator,
    val networkHelper: NetworkHelper,
    val preferencesRepository: PrinezoApi2,
    val receiptRepository: ReceiptRepository,
    val deviceRepository: PrinezoDayApi,
    val fiscalDayRepository: FiscalCounterRepository
) {

    /** Signs and submits a credit note of the receipt with the given global number (signAndSubmitCreditNote). */
    suspend operator fun invoke(creditNote: Receipt, originalReceiptGlobalNo: Int): SubmissionResult =
        signAndSubmitCreditNote(this, creditNote, originalReceiptGlobalNo)

    /**
     * Fiscal day check: fetches the device status, syncs the global number
     * and verifies that the fiscal day is open.
     */
    suspend fun checkFiscalDay(fiscalDayNo: Int): FiscalTaskBase? {
        return try {
            val statusResult = deviceRepository.fetchDayStatus(fiscalDayNo)
            // The flow is read until the first Success or ErrorStatus, and other emissions are
            // skipped. If the flow ends without one, first throws, and the catch below turns that
            // into a Red failure.
            val deviceStatus = statusResult.first { it is Success || it is ErrorStatus }

            when (deviceStatus) {
                is Success -> {
                    val status = deviceStatus.value as DeviceStatus
                    // This runs before the open-day check, so the local global number is raised
                    // even when submission is refused.
                    syncGlobalNo(status)

                    // CLOSE_FAILED is accepted like OPENED, so credit notes can still be submitted
                    // after a failed close. Every other status blocks submission.
                    if (status.fiscalDayStatus != FiscalDayStatusType.OPENED &&
                        status.fiscalDayStatus != FiscalDayStatusType.CLOSE_FAILED) {
                        Log.w("SignSubmitCreditNote", "Fiscal day not open: ${status.fiscalDayStatus}")
                        ReceiptValidationFailure(
                            errorMessages = listOf(
                                ValidationError(
                                    "Cannot submit receipt - fiscal day is ${status.fiscalDayStatus}.",
                                    "Red"
                                )
                            )
                        )
                    } else {
                        Log.d("SignSubmitCreditNote", "Fiscal day is open: ${status.fiscalDayStatus}")
                        // A null return tells the caller to continue. Any non-null value is the
                        // failure result to return.
                        null // Proceed
                    }
                }
                is ErrorStatus -> {
                    Log.e("SignSubmitCreditNote", "Failed to get device status: ${deviceStatus.message}")
                    ReceiptValidationFailure(
                        errorMessages = listOf(
                            ValidationError(
                                "Failed to verify fiscal day status: ${deviceStatus.message}",
                                "Red"
                            )
                        )
                    )
                }
                else -> {
                    ReceiptValidationFailure(
                        errorMessages = listOf(
                            ValidationError(
                                "Unexpected response while checking fiscal day",
                                "Red"
                            )
                        )
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("SignSubmitCreditNote", "Error checking fiscal day status", e)
            ReceiptValidationFailure(
                errorMessages = listOf(
                    ValidationError(
                        "Failed to check fiscal day status: ${e.message}",
                        "Red"
                    )
                )
            )
        }
    }

    /**
     * PRINEZO API submission pipeline.
     *
     * @param receipt The signed credit note receipt
     * @param fiscalDayNo PRINEZO fiscal day number
     * @param tableName Entity table name for receipt DAO operations
     * @param receiptId Receipt ID for sync marking
     * @param dayId Fiscal day ID
     * @param receiptCounter Receipt counter value
     */
    suspend fun submitCreditNote(
        receipt: Receipt,
        fiscalDayNo: Int,
        tableName: String,
        receiptId: String,
        dayId: Int,
        receiptCounter: Int,
    ): FiscalTaskBase {
        return try {
            Log.d("SignSubmitCreditNote", "Submitting credit note to PRINEZO API...")
            val apiResult = prinezoApi.submitReceipt(receipt, fiscalDayNo)

            if (apiResult.isSuccess) {
                Log.d("SignSubmitCreditNote", "PRINEZO API call successful")
                val response = apiResult.getOrNull()!!
                handleSuccess(receipt, response, dayId, receiptCounter)
            } else {
                val error = apiResult.exceptionOrNull()
                // An IOException leaves the submission outcome unknown, so the receipt stays
                // pending as UNKNOWN. Any other failure is treated as a definite rejection and
                // marked FAILED.
                if (error is IOException) {
                    Log.e("SignSubmitCreditNote", "Network/timeout error during submission", error)
                    handleNetworkFailure(receiptId, tableName)
                } else {
                    Log.e("SignSubmitCreditNote", "PRINEZO error: ${error?.message}")
                    handleApiError(error?.message ?: "Unknown error", tableName)
                }
            }
        } catch (e: Exception) {
            // Any exception thrown after the API call, including one from handleSuccess while
            // storing the accepted receipt, also ends here and marks the receipt UNKNOWN rather
            // than FAILED.
            Log.e("SignSubmitCreditNote", "Unexpected error during PRINEZO submission", e)
            handleNetworkFailure(receiptId, tableName)
        }
    }

    private suspend fun handleApiError(errorMessage: String, tableName: String): FiscalTaskBase {
        Log.e("SignSubmitCreditNote", "PRINEZO API error: $errorMessage")
        receiptDao.resetCursor(tableName, errorMessage)
        receiptDao.clearRecords(tableName, "FAILED")
        // The receipt is re-read after both updates, so the result reflects the stored FAILED
        // state, not the argument; it is stored again through the repository, which queues that
        // state for the cloud.
        return ReceiptNetworkFailure(receiptRepository.toReceipt(receiptDao.findByTable(tableName))?.also { receiptRepository.updateReceipt(it) }, listOf(errorMessage))
    }

    private suspend fun handleNetworkFailure(receiptId: String, tableName: String): FiscalTaskBase {
        Log.w("SignSubmitCreditNote", "Network failure during PRINEZO submission - marking as UNKNOWN")
        receiptDao.markPending(tableName, receiptId)
        receiptDao.clearRecords(tableName, "UNKNOWN")
        // The receipt is re-read after marking, so the returned receipt carries the stored UNKNOWN
        // state, which the repository's store queues for the cloud.
        return UnknownReceipt(receiptRepository.toReceipt(receiptDao.findByTable(tableName))?.also { receiptRepository.updateReceipt(it) }, receiptId)
    }

    /**
     * Process successful PRINEZO submission.
     * Updates receipt status and fiscal day counters.
     */
    private suspend fun handleSuccess(
        receipt: Receipt,
        apiResponse: SubmitReceiptResponse,
        dayId: Int,
        receiptCounter: Int
    ): FiscalTaskBase {
        Log.d("SignSubmitCreditNote", "PRINEZO submission successful: receiptId=${apiResponse.receiptId}")

        // Check for red/gray validation errors
        val hasRedOrGrayErrors = apiResponse.validationErrors?.any {
            // Colour matching ignores case. Errors of any other colour still let the receipt be
            // fiscalised.
            it.validationErrorColor.equals("red", ignoreCase = true) ||
                    it.validationErrorColor.equals("gray", ignoreCase = true) || it.validationErrorColor.equals("grey", ignoreCase = true)
        } ?: false

        // A null validationErrors list counts as no errors.
        val receiptStatus = if (hasRedOrGrayErrors) ReceiptStatus.FAILED else ReceiptStatus.FISCALISED

        // Update receipt status
        val updatedReceipt = receipt.copy(
            status = receiptStatus,
            serverReceiptId = apiResponse.receiptId,
            serverDate = apiResponse.serverDate,
            receiptServerSignature = apiResponse.receiptServerSignature,
            validationErrors = apiResponse.validationErrors ?: emptyList(),
            operationId = apiResponse.operationId
        )
        // The receipt is stored on both paths, so the server ID, date and signature are kept even
        // when it failed validation.
        receiptRepository.updateReceipt(updatedReceipt)

        if (hasRedOrGrayErrors) {
            Log.w("SignSubmitCreditNote", "Credit note has red/gray validation errors - marking as failed")
            return ReceiptValidationFailure(receipt = updatedReceipt, errorMessages = updatedReceipt.validationErrors)
        } else {
            // Update fiscal day counters
            fiscalDayRepository.updateReceiptCounters(updatedReceipt)

            preferencesRepository.deleteInvoice(dayId)
            preferencesRepository.deleteCustomer(receiptCounter)

            val reprintTemplate = preferencesRepository.loadTemplates()
            // The boolean from loadTemplates alone decides between PRINT and NONE.
            return if (reprintTemplate) {
                Log.d("SignSubmitCreditNote", "Auto-print enabled for fiscalized credit note")
                ReceiptSuccess(receipt = updatedReceipt, printMode = PrintMode.PRINT)
            } else {
                ReceiptSuccess(receipt = updatedReceipt, printMode = PrintMode.NONE)
            }
        }
    }

    /**
     * Sync global invoice number if API reports higher counter than the local one.
     */
    private suspend fun syncGlobalNo(apiStatus: DeviceStatus) {
        // A missing server value skips the sync entirely. toInt() drops the high bits of a value
        // outside the Int range.
        val apiGlobalNo = apiStatus.lastReceiptGlobalNo?.toInt() ?: return
        val localGlobalNo = preferencesRepository.disconnect()

        // The local value is only ever raised. For example, local 40 and server 42 passes 42 to
        // deleteCustomer, while local 45 and server 42 changes nothing.
        if (localGlobalNo < apiGlobalNo) {
            Log.w("SignSubmitCreditNote", "GlobalNo desync: local=$localGlobalNo, server=$apiGlobalNo - syncing")
            preferencesRepository.deleteCustomer(apiGlobalNo)
        }
    }
}
