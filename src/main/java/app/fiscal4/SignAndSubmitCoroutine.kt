/*
 * Runs a receipt through ordered guard checks and, if every check passes, assigns counters,
 * validates, records, signs and submits it to PRINEZO. Each check either returns a failure result
 * early or lets control continue, in this order: status, UUID, device ID, network, fiscal day, HS
 * codes, referencing notes, then receipt and chain validation. A sync-status row is written before
 * signing and cleared back to VALIDATED if signing throws. The signed receipt is summarised as
 * JSON and passed to callPrinezoApi, whose result is returned.
 */
package app.fiscal4

import android.util.Log
import app.init.CommonUtils
import app.fiscal4.FiscalTaskBase as SyncResult
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus

/**
 * Sign and submit receipt to PRINEZO
 */
suspend fun signAndSubmitCoroutine(
    submitter: ReceiptSubmitter,
    receipt: Receipt,
    vatMethod: VatInclusionMethod?
): SyncResult {
    val receiptDao = submitter.receiptDao
    val receiptValidator = submitter.receiptValidator
    val receiptSigner = submitter.receiptSigner
    val preferencesRepository = submitter.preferencesRepository
    val networkHelper = submitter.networkHelper

    Log.d("SignAndSubmitToFdms", "Starting PRINEZO submission for receipt: ${receipt.uuid}")

    // Only VALIDATED or IMPORTED receipts may proceed; any other status, including PENDING, is
    // rejected before the database is touched.
    if (receipt.status != ReceiptStatus.VALIDATED && receipt.status != ReceiptStatus.IMPORTED) {
        val message = "Cannot submit receipt with status: ${receipt.status}"
        Log.e("SignAndSubmitToFdms", message)
        return ReceiptValidationFailure(receipt, listOf("Receipt must be in VALIDATED or IMPORTED status to submit to PRINEZO"), null)
    }

    val uuid = receipt.uuid
    if (uuid == null) {
        val message = "Receipt UUID is null"
        Log.e("SignAndSubmitToFdms", message)
        return ReceiptValidationFailure(receipt, listOf("Receipt UUID is required"), null)
    }

    // The value returned by clearHistory is used as the device ID, and null is reported as a
    // device that is not activated.
    val deviceId = preferencesRepository.clearHistory()
    if (deviceId == null) {
        val message = "Device ID not found"
        Log.e("SignAndSubmitToFdms", message)
        return ReceiptValidationFailure(receipt, listOf("Device not activated"), null)
    }
    val reason = deviceId

    // Step 1: Check network availability
    if (!networkHelper.isNetworkAvailable()) {
        val message = "Network unavailable, cannot submit receipt"
        Log.w("SignAndSubmitToFdms", message)
        return ReceiptValidationFailure(receipt, listOf("Network unavailable. Please check your internet connection."), null)
    }

    // Step 2: Check fiscal day status
    val status = submitter.checkFiscalDayStatus(reason)
    // Each submitter check returns null to let the run continue, or a ready result that ends it
    // here.
    if (status != null) return status

    // Step 3: Validate HS codes for the receipt
    val code = submitter.validateHsCodes(receipt, reason)
    if (code != null) return code

    // Step 4: Check for referencing credit/debit notes
    val notes = submitter.checkReferencingNotes(receipt)
    if (notes != null) return notes

    // Step 5: Determine VAT inclusion method (default: from receipt or provided)
    val method = vatMethod ?: if (receipt.receiptLinesTaxInclusive) {
        VatInclusionMethod.INCLUSIVE
    } else {
        VatInclusionMethod.EXCLUSIVE
    }

    // Step 6: Get next counters and assign to receipt
    val receiptCounter = preferencesRepository.loadUsers()
    val counter = preferencesRepository.loadReport()
    val fiscal = preferencesRepository.loadOpenDay()
    val invoicePrefix = preferencesRepository.resetCounters()
    // invoiceNo is the prefix, a hyphen, then the result of fo.p_2.M applied to 6 and the global
    // number's text.
    val invoiceNo = CommonUtils.concat3(invoicePrefix, "-", fo.p_2.M(6, fiscal.toString()))
    Log.d(
        "SignAndSubmitToFdms",
        "Assigned counters - globalNo: $fiscal, counter: $counter, fiscalDay: $receiptCounter, invoiceNo: $invoiceNo"
    )

    // Step 6.5: Truncate 6-character HS codes to their 4-character prefix
    val receiptLines = receipt.receiptLines.map { line ->
        // If line item has a 6-character HS code, use only the first 4 characters
        val hsCode = line.receiptLineHSCode
        // For example, HS code 847130 becomes 8471; codes of any other length, and null codes, are
        // kept unchanged.
        if (hsCode != null && hsCode.length == 6) {
            val substring = hsCode.substring(0, 4)
            line.copy(receiptLineHSCode = substring)
        } else {
            line
        }
    }

    // Step 7: Create receipt copy with assigned counters (before validation)
    val updatedReceipt = receipt.copy(
        invoiceNo = invoiceNo,
        receiptDate = java.util.Date(),
        receiptGlobalNo = fiscal,
        receiptCounter = counter,
        fiscalDayNo = receiptCounter,
        vatInclusionMethod = method,
        receiptLines = receiptLines,
        status = ReceiptStatus.PENDING
    )

    // Step 8: Validate receipt
    val validation = receiptValidator.validate(updatedReceipt, reason, true)
    if (!validation.isValid) {
        Log.e("SignAndSubmitToFdms", "Receipt validation failed: ${validation.errors}")
        return ReceiptValidationFailure(receipt, validation.errors, null)
    }

    // Step 8.1: Validate receipt chain
    val chainValidation = receiptValidator.validateReceiptChain(updatedReceipt, submitter.receiptRepository)
    // Chain validation checks the copy against the receipt repository, and its warnings are only
    // logged, never blocking.
    if (!chainValidation.isValid) {
        Log.e("SignAndSubmitToFdms", "Receipt chain validation failed: ${chainValidation.errors}")
        return ReceiptValidationFailure(receipt, chainValidation.errors, null)
    }
    if (chainValidation.warnings.isNotEmpty()) {
        val gapInfo = chainValidation.warnings.joinToString(", ")
        Log.w("SignAndSubmitToFdms", "Receipt chain warnings: $gapInfo")
    }

    // Log warnings
    if (validation.warnings.isNotEmpty()) {
        val warnings = validation.warnings.joinToString(", ")
        Log.w("SignAndSubmitToFdms", "Receipt validation warnings: $warnings")
    }

    val s: String = method.name
    val time: Long = java.util.Date().time
    // The sync-status row is written before signing so that a signing exception can roll it back
    // through clearRecords, with VALIDATED passed as the status to preserve.
    receiptDao.upsertSyncStatus(uuid, invoiceNo, s, counter, fiscal, receiptCounter, time)
    val syncStatus = try {
        receiptSigner.signReceipt(updatedReceipt)
    } catch (e: Exception) {
        val tag = "SignAndSubmitToFdms"
        Log.e(tag, "Error signing receipt", e)
        receiptDao.clearRecords(uuid, statusToPreserve = "VALIDATED")
        return ReceiptValidationFailure(receipt, listOf("Failed to sign receipt: ${e.message}"), null)
    }
    // A null proformaNumber becomes an empty string, and only the count of receipt lines is
    // included, not the lines themselves.
    val message = "{\"uuid\":\"${syncStatus.uuid}\"," +
            "\"invoiceNo\":\"${syncStatus.invoiceNo}\"," +
            "\"proformaNumber\":\"${syncStatus.proformaNumber ?: ""}\"," +
            "\"receiptGlobalNo\":${syncStatus.receiptGlobalNo}," +
            "\"receiptCounter\":${syncStatus.receiptCounter}," +
            "\"fiscalDayNo\":${syncStatus.fiscalDayNo}," +
            "\"receiptTotal\":${syncStatus.receiptTotal}," +
            "\"receiptCurrency\":\"${syncStatus.receiptCurrency}\"," +
            "\"receiptLinesCount\":${syncStatus.receiptLines.size}}"
    // The API result is returned as is, so success or failure after signing is decided by
    // callPrinezoApi.
    return submitter.callPrinezoApi(syncStatus, reason, uuid, message)
}
