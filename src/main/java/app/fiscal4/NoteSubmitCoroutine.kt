/*
 * Turns a caller-built receipt into a credit or debit note linked to an earlier receipt by its
 * global number, then saves it, signs it and hands it to the submitter to send. Both functions run
 * the same fixed pipeline. First come the device ID, network and fiscal day gates and the lookup
 * of the original. Then the note is stamped with counters read from preferences, trimmed HS codes,
 * PENDING status and a CreditDebitNote link, and goes through validation and a chain check. Only
 * after those pass does this code save the note, record sync status, sign it and build a summary
 * JSON. Every early exit returns a SubmissionFailure carrying the caller's receipt as passed in,
 * not the stamped copy.
 */
package app.fiscal4

import java.util.Date

import net.lorsavia.zw.wiiva.domain.model.ValidationError
import net.lorsavia.zw.wiiva.domain.model.VatInclusionMethod
import net.lorsavia.zw.wiiva.domain.model.prinezo.CreditDebitNote
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType

import logging.LogHelper
import app.text.StringUtils
import app.receipt.debitnote.DebitNoteValidator

/**
 * Requires the original receipt to exist locally under originalReceiptGlobalNo. The incoming note
 * supplies lines, totals and currency, while numbering, date, status, type and the link to the
 * original are overwritten. The VAT method comes from the original receipt; only when that is null
 * does the note's receiptLinesTaxInclusive flag decide, with true giving INCLUSIVE.
 */
suspend fun signAndSubmitCreditNote(submitter: CreditNoteSubmitter, creditNote: Receipt, originalReceiptGlobalNo: Int): SubmissionResult {
    // The uuid logged here is the caller's; from step 9 on, the saved copy's uuid drives the sync
    // row, signing and submission.
    LogHelper.logValue("Starting credit note submission for receipt: ", creditNote.uuid, "SignSubmitCreditNote")

    // 1. Get device ID
    val deviceId = submitter.preferencesRepository.clearHistory()
    // The value from clearHistory serves as the device ID for the fiscal day check, the
    // CreditDebitNote link, validation and submission; null stops the flow before any lookup.
    if (deviceId == null) {
        android.util.Log.e("SignSubmitCreditNote", "Device ID not found")
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = listOf(ValidationError("Device not activated", "Red"))
        )
    }

    // 1.5. Check network connectivity
    if (!submitter.networkHelper.isNetworkAvailable()) {
        // Connectivity is tested before checkFiscalDay, so an offline device fails here without
        // any fiscal day check.
        android.util.Log.w("SignSubmitCreditNote", "Network unavailable, cannot submit credit note")
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = listOf(
                ValidationError(
                    "Network unavailable. Please check your internet connection.",
                    "Red"
                )
            )
        )
    }

    // 2. Fiscal day validation
    val fiscalDayCheckResult = submitter.checkFiscalDay(deviceId)
    // checkFiscalDay returns null when submission may proceed; any non-null value is already a
    // SubmissionResult and is returned unchanged.
    if (fiscalDayCheckResult != null) return fiscalDayCheckResult

    // 3. Get original receipt
    val originalReceipt = submitter.receiptRepository.findByIndex(originalReceiptGlobalNo)
    // Without the original there is no serverReceiptId or fiscal day to copy into the
    // CreditDebitNote link.
    if (originalReceipt == null) {
        android.util.Log.e("SignSubmitCreditNote", "Original receipt not found: $originalReceiptGlobalNo")
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = listOf(ValidationError("Original receipt not found", "Red"))
        )
    }

    // 4. Resolve VAT method
    val originalMethod = originalReceipt.vatInclusionMethod
        ?: if (creditNote.receiptLinesTaxInclusive) VatInclusionMethod.INCLUSIVE else VatInclusionMethod.EXCLUSIVE

    // 5. Assign counters
    val fiscalDayNo = submitter.preferencesRepository.loadUsers().toInt()
    // Fiscal day number from loadUsers, counter from loadReport and global number from loadOpenDay
    // are each converted with toInt; this function only reads them and never advances them.
    val receiptCounter = submitter.preferencesRepository.loadReport().toInt()
    val receiptGlobalNo = submitter.preferencesRepository.loadOpenDay().toInt()
    // The string from resetCounters becomes the invoice number prefix.
    val deviceSerial = submitter.preferencesRepository.resetCounters()
    // The invoice number is that prefix, a hyphen, then StringUtils.padNumber(6, …) of the new
    // global number's decimal text, so it follows the counter just read rather than the original
    // receipt.
    val invoiceNo = "$deviceSerial-" + StringUtils.padNumber(
        6,
        receiptGlobalNo.toString()
    )

    // Logged before validation, so these counters appear even for notes that are later rejected.
    android.util.Log.d(
        "SignSubmitCreditNote",
        "Assigned counters - globalNo: $receiptGlobalNo, counter: $receiptCounter, fiscalDay: $fiscalDayNo, invoiceNo: $invoiceNo"
    )

    // Shorten 6-digit HS codes to 4 digits
    val optimizedLines = creditNote.receiptLines.map { line ->
         line.receiptLineHSCode?.let {
             // Only codes of exactly six characters are cut: "847130" becomes "8471", while a
             // four-character code, an eight-character code or a null code leaves the line as it
             // is.
             if (it.length == 6) line.copy(
                 receiptLineHSCode = it.substring(0, 4)
             ) else line
        } ?: line
    }

    // 6. Create credit note object
    val unsignedCreditNote = creditNote.copy(
        fiscalDayNo = fiscalDayNo,
        receiptCounter = receiptCounter,
        receiptGlobalNo = receiptGlobalNo,
        invoiceNo = invoiceNo,
        creditDebitNote = CreditDebitNote(
            receiptId = originalReceipt.serverReceiptId,
            deviceId = deviceId,
            receiptGlobalNo = originalReceiptGlobalNo,
            fiscalDayNo = originalReceipt.fiscalDayNo
        ),
        receiptLines = optimizedLines,
        status = ReceiptStatus.PENDING,
        receiptType = ReceiptType.CreditNote,
        vatInclusionMethod = originalMethod,
        receiptDate = Date()
    )

    // 7. Validate
    val validationResult = submitter.creditNoteValidator.validateCreditNote(
        unsignedCreditNote,
        deviceId,
        originalReceiptGlobalNo
    )
    // Validation runs on the fully stamped copy, so counters, invoice number and the link are
    // checked, and a rejected note is never saved by this function.
    if (!validationResult.isValid) {
        android.util.Log.e(
            "SignSubmitCreditNote",
            "Credit note validation failed: ${validationResult.errors}"
        )
        // Each validator error string becomes its own red ValidationError, in the validator's
        // order.
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = validationResult.errors.map { ValidationError(it, "Red") }
        )
    }
    // Warnings are only logged and never stop submission.
    if (validationResult.warnings.isNotEmpty()) {
        android.util.Log.w(
            "SignSubmitCreditNote",
            "Credit note validation warnings: ${validationResult.warnings.joinToString(", ")}"
        )
    }

    // 8. Chain check
    val chainValidation = submitter.creditNoteValidator.checkPendingReceipts(fiscalDayNo)
    // The chain check is keyed by the new fiscalDayNo, not the original receipt's fiscal day, and
    // runs only after the note itself is valid.
    if (!chainValidation.isValid) {
        android.util.Log.e(
            "SignSubmitCreditNote",
            "Receipt chain validation failed: ${chainValidation.errors}"
        )
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = chainValidation.errors.map { ValidationError(it, "Red") }
        )
    }

    // 9. Save
    val savedCreditNote: Receipt? = submitter.receiptRepository.findById(submitter.receiptRepository.saveReceipt(unsignedCreditNote))
    // The result of saveReceipt is used only as the key for findById, so success means the row
    // reads back with a uuid; a null read or a null uuid stops the flow before any sync row or
    // signing.
    if (savedCreditNote?.uuid == null) {
        android.util.Log.e("SignSubmitCreditNote", "Failed to save credit note after validation")
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = listOf(
                ValidationError(
                    "Failed to save credit note",
                    "Red"
                )
            )
        )
    }
    // The null check above smart-casts this to non-null; this uuid, not the caller's, identifies
    // the note from here on.
    val creditNoteUuid = savedCreditNote.uuid
    android.util.Log.d(
        "SignSubmitCreditNote",
        "Credit note saved with UUID: $creditNoteUuid after validation"
    )

    // 10. Sync status
    submitter.receiptDao.upsertSyncStatus(
        creditNoteUuid,
        invoiceNo,
        originalMethod.name,
        receiptCounter,
        receiptGlobalNo,
        fiscalDayNo,
        Date().time
    )

    // 11. Sign
    val signedCreditNote = try {
        // Signing takes the copy read back from storage, not the in-memory unsigned copy.
        submitter.receiptSigner.signReceipt(savedCreditNote)
    } catch (e: Exception) {
        android.util.Log.e("SignSubmitCreditNote", "Error signing credit note", e)
        // By now the note and its sync status are already written, so on a signing exception this
        // code calls clearRecords for that uuid with "VALIDATED" before returning the failure.
        submitter.receiptDao.clearRecords(
            creditNoteUuid,
            "VALIDATED"
        )
        return SubmissionFailure(
            receipt = creditNote,
            null,
            errors = listOf(
                ValidationError(
                    "Failed to sign credit note: ${e.message}",
                    "Red"
                )
            )
        )
    }

    // 12. Submit
    val signedJson = buildString {
        // A summary of the signed note, not the full receipt: uuid, invoice number, type and
        // currency are quoted, numbers are written raw, and a note with two lines ends with
        // "receiptLinesCount":2.
        append("{")
        append("\"uuid\":\"${signedCreditNote.uuid}\",")
        append("\"invoiceNo\":\"${signedCreditNote.invoiceNo}\",")
        append("\"receiptType\":\"CreditNote\",")
        // This value comes from the parameter, while the other numbers come from the note returned
        // by signReceipt.
        append("\"originalReceiptGlobalNo\":$originalReceiptGlobalNo,")
        append("\"receiptGlobalNo\":${signedCreditNote.receiptGlobalNo},")
        append("\"receiptCounter\":${signedCreditNote.receiptCounter},")
        append("\"fiscalDayNo\":${signedCreditNote.fiscalDayNo},")
        append("\"receiptTotal\":${signedCreditNote.receiptTotal},")
        append("\"receiptCurrency\":\"${signedCreditNote.receiptCurrency}\",")
        append("\"receiptLinesCount\":${signedCreditNote.receiptLines.size}")
        append("}")
    }

    // Passes the saved uuid and the counter and global number read in step 5; whatever
    // submitCreditNote returns becomes this function's result.
    return submitter.submitCreditNote(
        signedCreditNote,
        deviceId,
        creditNoteUuid,
        signedJson,
        receiptCounter,
        receiptGlobalNo
    )
}

/**
 * Follows the same step order as signAndSubmitCreditNote. Here the fiscal day check is
 * checkFiscalDayOpen, the chain check is submitFiscalDay, and the final call is submitToPrinezo.
 * Failures return the caller's debitNote.
 */
suspend fun signAndSubmitDebitNote(submitter: DebitNoteSubmitter, debitNote: Receipt, originalReceiptGlobalNo: Int): SubmissionResult {
    // Beyond the calls named above, validateDebitNote also receives true as a fourth argument, and
    // the log tag is SignSubmitDebitNote.
    LogHelper.logValue("Starting debit note submission for receipt: ", debitNote.uuid, "SignSubmitDebitNote")

    // 1. Get device ID
    val deviceId = submitter.preferencesRepository.clearHistory()
        ?: run {
            // The return inside run exits the whole function, so this elvis has the same effect as
            // the credit path's explicit null check.
            android.util.Log.e("SignSubmitDebitNote", "Device ID not found")
            return SubmissionFailure(
                receipt = debitNote,
                null,
                errors = listOf(ValidationError("Device not activated", "Red"))
            )
        }

    // 1.5. Check network connectivity
    if (!submitter.networkHelper.isNetworkAvailable()) {
        android.util.Log.w("SignSubmitDebitNote", "Network unavailable, cannot submit debit note")
        return SubmissionFailure(
            receipt = debitNote,
            null,
            errors = listOf(
                ValidationError(
                    "Network unavailable. Please check your internet connection.",
                    "Red"
                )
            )
        )
    }

    // 2. Fiscal day validation
    submitter.checkFiscalDayOpen(deviceId)?.let { return it }

    // 3. Get original receipt
    val originalReceipt = submitter.receiptRepository.findByIndex(originalReceiptGlobalNo) ?: run {
        // Same early exit as above when no receipt matches the original global number.
        android.util.Log.e("SignSubmitDebitNote", "Original receipt not found: $originalReceiptGlobalNo")
        return SubmissionFailure(
            receipt = debitNote,
            null,
            errors = listOf(ValidationError("Original receipt not found", "Red"))
        )
    }

    // 4. Resolve VAT method
    val originalVatInclusionMethod = originalReceipt.vatInclusionMethod
        ?: if (debitNote.receiptLinesTaxInclusive) VatInclusionMethod.INCLUSIVE else VatInclusionMethod.EXCLUSIVE

    // 5. Assign counters
    val fiscalDayNo = submitter.preferencesRepository.loadUsers().toInt()
    // These are the same preference reads as on the credit path, so both note kinds take their
    // numbering from the same methods.
    val receiptCounter = submitter.preferencesRepository.loadReport().toInt()
    val receiptGlobalNo = submitter.preferencesRepository.loadOpenDay().toInt()
    val deviceSerial = submitter.preferencesRepository.resetCounters()
    val invoiceNo = "$deviceSerial-" + StringUtils.padNumber(6, receiptGlobalNo.toString())

    android.util.Log.d("SignSubmitDebitNote", "Assigned counters - globalNo: $receiptGlobalNo, counter: $receiptCounter, fiscalDay: $fiscalDayNo, invoiceNo: $invoiceNo")

    // Shorten 6-digit HS codes to 4 digits
    val optimizedLines = debitNote.receiptLines.map { line ->
        line.receiptLineHSCode?.let {
            // Same trimming rule: "010121" becomes "0101", and any other length is kept.
            if (it.length == 6) line.copy(receiptLineHSCode = it.substring(0, 4))
            else line
        } ?: line
    }

    // 6. Create debit note object
    val unsignedDebitNote = debitNote.copy(
        fiscalDayNo = fiscalDayNo,
        receiptCounter = receiptCounter,
        receiptGlobalNo = receiptGlobalNo,
        invoiceNo = invoiceNo,
        creditDebitNote = CreditDebitNote(
            receiptId = originalReceipt.serverReceiptId,
            deviceId = deviceId,
            receiptGlobalNo = originalReceiptGlobalNo,
            fiscalDayNo = originalReceipt.fiscalDayNo
        ),
        receiptLines = optimizedLines,
        status = ReceiptStatus.PENDING,
        receiptType = ReceiptType.DebitNote,
        vatInclusionMethod = originalVatInclusionMethod,
        receiptDate = Date()
    )

    // 7. Validate
    val tolerance = DebitNoteValidator.TOLERANCE
    val validationResult = submitter.debitNoteValidator.validateDebitNote(
        unsignedDebitNote,
        deviceId,
        originalReceiptGlobalNo,
        true
    )
    // As on the credit path, a failure here returns before anything is saved.
    if (!validationResult.isValid) {
        android.util.Log.e("SignSubmitDebitNote", "Debit note validation failed: ${validationResult.errors}")
        return SubmissionFailure(
            receipt = debitNote,
            null,
            errors = validationResult.errors.map { ValidationError(it, "Red") }
        )
    }
    if (validationResult.warnings.isNotEmpty()) {
        android.util.Log.w("SignSubmitDebitNote", "Debit note validation warnings: ${validationResult.warnings.joinToString(", ")}")
    }

    // 8. Chain check
    val chainValidation = submitter.debitNoteValidator.submitFiscalDay(fiscalDayNo)
    // The chain check is submitFiscalDay with the new fiscal day number; an invalid result returns
    // before saving.
    if (!chainValidation.isValid) {
        android.util.Log.e("SignSubmitDebitNote", "Receipt chain validation failed: ${chainValidation.errors}")
        return SubmissionFailure(
            receipt = debitNote,
            null,
            errors = chainValidation.errors.map { ValidationError(it, "Red") }
        )
    }

    // 9. Save
    val savedDebitNote: Receipt? = submitter.receiptRepository.findById(submitter.receiptRepository.saveReceipt(unsignedDebitNote))
    // Same read-back rule as on the credit path: a missing row or uuid stops the flow before the
    // sync row or signing.
    if (savedDebitNote?.uuid == null) {
        android.util.Log.e("SignSubmitDebitNote", "Failed to save debit note after validation")
        return SubmissionFailure(receipt = debitNote, null, errors = listOf(ValidationError("Failed to save debit note", "Red")))
    }

    val debitNoteUuid = savedDebitNote.uuid
    android.util.Log.d("SignSubmitDebitNote", "Debit note saved with UUID: $debitNoteUuid after validation")

    // 10. Sync status
    submitter.receiptDao.upsertSyncStatus(
        debitNoteUuid,
        invoiceNo,
        originalVatInclusionMethod.name,
        receiptCounter,
        receiptGlobalNo,
        fiscalDayNo,
        Date().time
    )

    // 11. Sign
    val signedDebitNote = try {
        submitter.receiptSigner.signReceipt(savedDebitNote)
    } catch (e: Exception) {
        android.util.Log.e("SignSubmitDebitNote", "Error signing debit note", e)
        // Same cleanup call as on the credit path, run after the sync status has been written.
        submitter.receiptDao.clearRecords(debitNoteUuid, "VALIDATED")
        return SubmissionFailure(
            receipt = debitNote,
            null,
            errors = listOf(ValidationError("Failed to sign debit note: ${e.message}", "Red"))
        )
    }

    // 12. Submit
    val signedJson = buildString {
        append("{")
        append("\"uuid\":\"${signedDebitNote.uuid}\",")
        append("\"invoiceNo\":\"${signedDebitNote.invoiceNo}\",")
        // Apart from the values, this literal is the only difference from the credit note JSON.
        append("\"receiptType\":\"DebitNote\",")
        append("\"originalReceiptGlobalNo\":$originalReceiptGlobalNo,")
        append("\"receiptGlobalNo\":${signedDebitNote.receiptGlobalNo},")
        append("\"receiptCounter\":${signedDebitNote.receiptCounter},")
        append("\"fiscalDayNo\":${signedDebitNote.fiscalDayNo},")
        append("\"receiptTotal\":${signedDebitNote.receiptTotal},")
        append("\"receiptCurrency\":\"${signedDebitNote.receiptCurrency}\",")
        append("\"receiptLinesCount\":${signedDebitNote.receiptLines.size}")
        append("}")
    }

    // The result of submitToPrinezo is returned unchanged.
    return submitter.submitToPrinezo(
        signedDebitNote,
        deviceId,
        debitNoteUuid,
        signedJson,
        receiptCounter,
        receiptGlobalNo
    )
}
