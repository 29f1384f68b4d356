/*
 * Submits a fiscal receipt to the PRINEZO API and turns each outcome into a FiscalTaskBase result.
 * The three checks pass by returning null and fail by returning a ReceiptValidationFailure.
 * callPrinezoApi sends the receipt and picks one of three paths: applySubmitResponse after an
 * accepted call, markReceiptUnknown after an IOException or a thrown exception, and
 * markReceiptFailed after any other failure. The two mark paths change the queued row keyed by
 * uuid through receiptDao, reload it, and store it again through receiptRepository. Counters kept
 * in preferencesRepository are raised from the server's status and cleared after fiscalisation.
 */
package app.fiscal4

import app.fiscal4.Unknown as UnknownReceipt
import android.util.Log
import app.balance.ReceiptAnalytics
import app.certificates.ErrorStatus
import app.certificates.Success
import app.network.NetworkHelper
import app.orders.store.SyncStatusDao
import app.receipt.debitnote.ReceiptValidator
import app.repository.FiscalCounterRepository
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoApi2
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.remote.prinezo.ReceiptSigner
import net.lorsavia.zw.wiiva.data.remote.prinezo.PrinezoApi
import net.lorsavia.zw.wiiva.domain.model.FiscalDayStatusType
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * PRINEZO submission workflow: fiscal day, HS code and referencing-note checks, submission to FDMS,
 * and handling of success (FISCALISED), validation errors (FAILED) and network failures (UNKNOWN).
 */
class ReceiptSubmitter(
    private val prinezoApi: PrinezoApi,
    val receiptSigner: ReceiptSigner,
    val receiptDao: SyncStatusDao,
    val receiptValidator: ReceiptValidator,
    val networkHelper: NetworkHelper,
    val preferencesRepository: PrinezoApi2,
    val receiptRepository: ReceiptRepository,
    private val deviceRepository: PrinezoDayApi,
    private val fiscalDayRepository: FiscalCounterRepository,
    private val analyticsService: ReceiptAnalytics
) {
    /**
     * withContext(Dispatchers.IO) moves the whole submission, including its network and database
     * calls, off the caller's thread; the caller suspends until a result comes back.
     */
    suspend fun submitReceipt(
        receipt: Receipt,
        vatInclusionMethod: VatInclusionMethod?
    ): FiscalTaskBase = withContext(Dispatchers.IO) {
        // The checks, the counters, the signature and the submission run in this order in
        // signAndSubmitCoroutine; each check returns its failure early, so nothing is signed or
        // sent if the fiscal day, the HS codes or the referencing notes fail.
        signAndSubmitCoroutine(this@ReceiptSubmitter, receipt, vatInclusionMethod)
    }

    /**
     * A null result means the fiscal day accepts receipts. Any other outcome, including a fetch
     * error or an exception, becomes a failure with no receipt attached.
     */
    internal suspend fun checkFiscalDayStatus(deviceId: Int): ReceiptValidationFailure? {
        return try {
            val response = deviceRepository.fetchDayStatus(deviceId)
                .first { it is Success || it is ErrorStatus }
            when (response) {
                is Success -> {
                    val status = response.value
                    // Sync device status
                    syncReceiptGlobalNo(status)
                    // CLOSE_FAILED passes as well as OPENED, so receipts can still go out after a
                    // failed day close.
                    if (status.fiscalDayStatus == FiscalDayStatusType.OPENED ||
                        status.fiscalDayStatus == FiscalDayStatusType.CLOSE_FAILED
                    ) {
                        Log.d("SignAndSubmitToFdms", "Fiscal day is open: ${status.fiscalDayStatus}")
                        null
                    } else {
                        Log.w("SignAndSubmitToFdms", "Fiscal day not open: ${status.fiscalDayStatus}")
                        ReceiptValidationFailure(
                            receipt = null,
                            errors = listOf("Cannot submit receipt - fiscal day is ${status.fiscalDayStatus}. Please open a fiscal day first."),
                            validationErrors = null
                        )
                    }
                }
                is ErrorStatus -> {
                    Log.e("SignAndSubmitToFdms", "Failed to get device status: ${response.message}")
                    ReceiptValidationFailure(
                        receipt = null,
                        errors = listOf("Failed to verify fiscal day status: ${response.message}"),
                        validationErrors = null
                    )
                }
                else -> {
                    // The first() predicate lets only Success or ErrorStatus through, so this
                    // branch just keeps the when exhaustive for the wider response type.
                    ReceiptValidationFailure(
                        receipt = null,
                        errors = listOf("Unexpected response while checking fiscal day"),
                        validationErrors = null
                    )
                }
            }
        } catch (e: Exception) {
            Log.e("SignAndSubmitToFdms", "Error checking fiscal day status", e)
            ReceiptValidationFailure(
                receipt = null,
                errors = listOf("Failed to check fiscal day status: ${e.message}"),
                validationErrors = null
            )
        }
    }

    /**
     * payload is used only on the UNKNOWN path, and uuid keys the queued row that the mark methods
     * change.
     */
    internal suspend fun callPrinezoApi(
        receipt: Receipt,
        deviceId: Int,
        uuid: String,
        payload: String
    ): FiscalTaskBase {
        return try {
            Log.d("SignAndSubmitToFdms", "Submitting receipt to PRINEZO API...")
            val result = prinezoApi.submitReceipt(receipt, deviceId)
            // submitReceipt returns a Kotlin Result. A successful call still goes through
            // applySubmitResponse, which can turn it into a FAILED receipt.
            if (result.isSuccess) {
                Log.d("SignAndSubmitToFdms", "PRINEZO API call successful")
                applySubmitResponse(
                    receipt,
                    result.getOrThrow(),
                    receipt.receiptCounter,
                    receipt.receiptGlobalNo
                )
            } else {
                val ex = result.exceptionOrNull()
                when (ex) {
                    is java.io.IOException -> {
                        Log.e("SignAndSubmitToFdms", "Network/timeout error during submission", ex)
                        markReceiptUnknown(payload, uuid)
                    }
                    else -> {
                        Log.e("SignAndSubmitToFdms", "PRINEZO error: ${ex?.message}")
                        // A failed Result with no exception is recorded with the message "Unknown
                        // error".
                        markReceiptFailed(ex?.message ?: "Unknown error", uuid)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown here are marked UNKNOWN. This includes exceptions thrown inside
            // applySubmitResponse after the server has already accepted the receipt.
            Log.e("SignAndSubmitToFdms", "Unexpected error during PRINEZO submission", e)
            markReceiptUnknown(payload, uuid)
        }
    }

    /**
     * VAT taxpayers must provide HS codes on every receipt line.
     * Returns a non-null ReceiptValidationFailure if HS codes are missing; null otherwise.
     * Passes if device config cannot be fetched (best-effort check).
     */
    internal suspend fun validateHsCodes(receipt: Receipt, deviceId: Int): ReceiptValidationFailure? {
        val config = try {
            // An ErrorStatus is not caught here. It reaches the vatNumber line below as a
            // non-Success value, and the check passes.
            deviceRepository.fetchConfig(deviceId).first { it is Success || it is ErrorStatus }
        } catch (e: Exception) {
            Log.w("SignAndSubmitToFdms", "Could not fetch device config for HS code validation", e)
            return null // Don't block submission if config can't be fetched
        }
        // A missing or blank VAT number skips the check entirely, so non-VAT devices never need HS
        // codes.
        val vatNumber = (config as? Success)?.value?.vatNumber
        if (!vatNumber.isNullOrBlank()) {
            val missing = receipt.receiptLines
                .mapIndexedNotNull { index, line ->
                    if (line.receiptLineHSCode.isNullOrBlank())
                        "Line ${index + 1}: ${line.receiptLineName}"
                    else null
                }
            if (missing.isNotEmpty()) {
                Log.e("SignAndSubmitToFdms", "Missing HS codes for VAT taxpayer: $missing")
                return ReceiptValidationFailure(
                    receipt = receipt,
                    errors = buildList {
                        add("HS codes are required for PRINEZO submission. Missing HS codes:")
                        addAll(missing)
                    },
                    validationErrors = null
                )
            }
        }
        return null
    }

    internal suspend fun checkReferencingNotes(receipt: Receipt): ReceiptValidationFailure? {
        // A global number of zero or below is not looked up, and the check passes.
        if (receipt.receiptGlobalNo <= 0) return null
        // first() takes only the list the flow emits first, so this reflects the stored references
        // at call time.
        val receiptsReferencingThis = receiptRepository
            .getReceiptsByReference(receipt.receiptGlobalNo)
            .first()
        if (receiptsReferencingThis.isNotEmpty()) {
            val count = receiptsReferencingThis.size
            // Receipts with a null type are still counted but add no name. Three referencing notes
            // with two distinct type names read "3 A and B".
            val types = receiptsReferencingThis.mapNotNull { it.receiptType?.name }.distinct().joinToString(" and ")
            Log.e("SignAndSubmitToFdms", "Cannot submit receipt: It has $count $types referencing it")
            return ReceiptValidationFailure(
                receipt = receipt,
                errors = listOf(
                    "Cannot submit receipt: It has $count $types referencing it.",
                    "Credit/debit notes must reference fiscalized receipts."
                ),
                validationErrors = null
            )
        }
        return null
    }

    /**
     * receiptCounter and receiptGlobalNo are passed in separately, and they are used only for the
     * preference deletions after fiscalisation.
     */
    private suspend fun applySubmitResponse(
        receipt: Receipt,
        prinezoResponse: net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse,
        receiptCounter: Int,
        receiptGlobalNo: Int
    ): FiscalTaskBase {
        Log.d("SignAndSubmitToFdms", "PRINEZO submission successful: receiptIdr=${prinezoResponse.receiptId}")
        // Validate received response message, if any red/gray message appears the receipt status is failed
        val hasRedOrGrayErrors = prinezoResponse.validationErrors?.any { error ->
            error.validationErrorColor.equals("red", ignoreCase = true) ||
                    error.validationErrorColor.equals("gray", ignoreCase = true) || error.validationErrorColor.equals("grey", ignoreCase = true)
        } == true

        val finalStatus = if (hasRedOrGrayErrors) ReceiptStatus.FAILED else ReceiptStatus.FISCALISED

        val finalModel = receipt.copy(
            status = finalStatus,
            serverReceiptId = prinezoResponse.receiptId,
            serverDate = prinezoResponse.serverDate,
            receiptServerSignature = prinezoResponse.receiptServerSignature,
            validationErrors = prinezoResponse.validationErrors ?: emptyList(),
            operationId = prinezoResponse.operationId
        )

        // Update receipt entity with server response (status, serverId, signature, validation errors, operationId)
        receiptRepository.updateReceipt(finalModel)

        // Counters and the two preference entries change only for a FISCALISED receipt. A FAILED
        // one leaves them as they were.
        if (finalStatus == ReceiptStatus.FISCALISED) {
            fiscalDayRepository.updateReceiptCounters(finalModel)
            preferencesRepository.deleteInvoice(receiptCounter)
            preferencesRepository.deleteCustomer(receiptGlobalNo)
        }

        return if (hasRedOrGrayErrors) {
            Log.w("SignAndSubmitToFdms", "Receipt has red/gray validation errors - status result to failed")
            analyticsService.logReceipt(
                receiptType = finalModel.receiptType?.name ?: "UNKNOWN",
                currency = finalModel.receiptCurrency,
                totalAmount = finalModel.receiptTotal.toDouble(),
                success = false,
                errorType = "VALIDATION_ERROR"
            )
            // errors is null here; the server's own validation errors carry the reason.
            ReceiptValidationFailure(
                receipt = finalModel,
                errors = null,
                validationErrors = finalModel.validationErrors
            )
        } else {
            analyticsService.logReceipt(
                receiptType = finalModel.receiptType?.name ?: "UNKNOWN",
                currency = finalModel.receiptCurrency,
                totalAmount = finalModel.receiptTotal.toDouble(),
                success = true,
                errorType = null
            )
            // The boolean from loadTemplates alone decides whether the caller is asked to print.
            val printMode = if (preferencesRepository.loadTemplates()) {
                Log.d("SignAndSubmitToFdms", "Auto-print enabled for fiscalized receipt")
                PrintMode.PRINT
            } else {
                PrintMode.NONE
            }
            ReceiptSuccess(receipt = finalModel, printMode = printMode)
        }
    }

    private suspend fun markReceiptFailed(errorMessage: String, uuid: String): FiscalTaskBase {
        Log.e("SignAndSubmitToFdms", "PRINEZO API error: $errorMessage")
        // The error message is written first, then the row's status is set to FAILED. Only after
        // both steps is the row reloaded, so the returned receipt reflects them.
        receiptDao.resetCursor(uuid, errorMessage)
        receiptDao.clearRecords(uuid, "FAILED")

        // Reload the receipt from the queue
        val receiptEntity = receiptDao.findByTable(uuid)
        // toReceipt may return null. In that case nothing is stored again, no analytics are
        // logged, and the failure carries a null receipt.
        val aggregate = receiptRepository.toReceipt(receiptEntity)
        // Stored again through the repository, which queues the FAILED state for the cloud, as
        // it queues a receipt refused in the server's answer.
        aggregate?.let { receiptRepository.updateReceipt(it) }

        aggregate?.let { receipt ->
            analyticsService.logReceipt(
                receiptType = receipt.receiptType?.name ?: "UNKNOWN",
                currency = receipt.receiptCurrency,
                totalAmount = receipt.receiptTotal.toDouble(),
                success = false,
                errorType = "API_ERROR"
            )
        }

        // This path returns a network failure type even though the server answered, and errors
        // holds the single message.
        return ReceiptNetworkFailure(
            receipt = aggregate,
            errors = listOf(errorMessage)
        )
    }

    /**
     * Marks a receipt as UNKNOWN when a network/timeout or unexpected error occurs during PRINEZO submission.
     */
    private suspend fun markReceiptUnknown(payload: String, uuid: String): FiscalTaskBase {
        Log.w("SignAndSubmitToFdms", "Network failure during PRINEZO submission - marking as UNKNOWN")

        // Persist payload so reconciliation has something to work with
        receiptDao.markPending(uuid, payload)
        // The payload is saved before the status is set to UNKNOWN, so the reloaded row carries
        // both.
        receiptDao.clearRecords(uuid, "UNKNOWN")

        val receiptEntity = receiptDao.findByTable(uuid)
        // As in markReceiptFailed, a null conversion skips the repository update, and the result
        // then has a null receipt.
        val aggregate = receiptRepository.toReceipt(receiptEntity)
        aggregate?.let { receiptRepository.updateReceipt(it) } // queues the UNKNOWN state for the cloud

        // The payload travels with the result, so the caller has it without reading the row again.
        return UnknownReceipt(
            receipt = aggregate,
            payload = payload
        )
    }

    /**
     * Synchronizes local receiptGlobalNo with server's lastReceiptGlobalNo.
     */
    private suspend fun syncReceiptGlobalNo(status: net.lorsavia.zw.wiiva.domain.model.DeviceStatus) {
        // When the server reports no last global number, nothing is synced.
        status.lastReceiptGlobalNo ?: return

        val serverGlobalNo = status.lastReceiptGlobalNo.toInt()
        // The local number is read from preferencesRepository.disconnect() and compared as an Int.
        val localGlobalNo = preferencesRepository.disconnect().toInt()

        // The local number is only ever raised, never lowered. With local 40 and server 45,
        // deleteCustomer(45) is called; with local 50 and server 45, nothing changes.
        if (localGlobalNo < serverGlobalNo) {
            Log.w("SignAndSubmitToFdms", "GlobalNo desync: local=$localGlobalNo, server=$serverGlobalNo - syncing")
            preferencesRepository.deleteCustomer(serverGlobalNo)
        }
    }
}
