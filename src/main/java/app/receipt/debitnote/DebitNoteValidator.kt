/*
 * Checks a debit note Receipt against a fixed set of rules and collects error and warning
 * messages, most tagged with an RCPT code, into a DebitNoteValidationResult whose isValid is true
 * only when no error was added. validateDebitNote and validateOnlineDebitNote both reject a
 * non-DebitNote type first. They then load the original receipt by its global number and run the
 * same seven private checks in the same order, all appending to two shared mutable lists. Only
 * validateDebitNote can fetch the device config to learn VAT registration, which tightens the HS
 * code rules in validateLines. submitFiscalDay is separate: it reports a fiscal day's
 * PENDING/UNKNOWN receipts and checks the signature hash of that day's last receipt.
 */
package app.receipt.debitnote

import app.certificates.Success
import app.repository.ReceiptRepositoryImpl
import app.util.DecimalUtils.absolute
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoDayApi
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * Validator for debit note specific rules.
 */
class DebitNoteValidator(
    private val deviceRepository: PrinezoDayApi,
    private val receiptRepository: ReceiptRepository
) {

    companion object {
        /**
         * Absolute gap allowed in every amount comparison in validateTotals and validateLines. The
         * checks use strictly greater than, so a difference of exactly 0.01 passes and 0.011
         * fails.
         */
        val TOLERANCE = BigDecimal("0.01")
    }

    /**
     * Validate a debit note receipt according to all debit note rules.
     */
    suspend fun validateDebitNote(
        receipt: Receipt,
        deviceId: Int,
        originalGlobalNo: Int,
        validateStandardRules: Boolean
    ): DebitNoteValidationResult {
        // Both lists are handed by reference to every private check; only errors decides isValid,
        // and warnings are reported but never make the result invalid.
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()

        // Basic validation that it's a debit note
        if (receipt.receiptType != ReceiptType.DebitNote) {
            errors.add("Receipt type must be DebitNote")
            // Early return: no other check runs, so a wrong type yields exactly one error and no
            // warnings.
            return DebitNoteValidationResult(false, errors, warnings)
        }

        // The checks never stop at the first failure; each one appends to the shared lists. Any
        // exception but cancellation, including a failing cast of receiptRepository, becomes one
        // extra error, and errors already collected are kept.
        try {
            // Check if device is VAT registered
            var isVatRegistered = false
            // When validateStandardRules is false, no config is fetched and isVatRegistered stays
            // false, so validateLines applies the relaxed HS code rules.
            if (validateStandardRules) {
                // The first result (past the flow's LoadingStatus) is used. If the flow completes
                // without one, first() throws and the catch below turns that into an error.
                val result = deviceRepository.fetchConfig(deviceId).first { it is Success || it is app.certificates.ErrorStatus }
                // An ErrorStatus result, a null config or a null or blank vatNumber all leave
                // isVatRegistered false without adding an error.
                val config = (result as? Success<PrinezoDeviceConfig>)?.data
                isVatRegistered = config?.vatNumber?.isNotBlank() == true
            }

            // Get original receipt
            val originalReceipt = (receiptRepository as ReceiptRepositoryImpl).findByIndex(originalGlobalNo)

            // Run all validations
            validateReceiptFields(receipt, errors, warnings)
            // originalReceipt may be null here; this check then adds RCPT032 and returns, while
            // the checks after it still run.
            validateOriginalReceipt(receipt, originalReceipt, originalGlobalNo, errors, warnings)
            validateTotalSign(receipt, errors, warnings)
            // With a null original, validateTaxes skips its tax ID and percent comparison and only
            // checks sign and presence.
            validateTaxes(receipt, originalReceipt, errors)
            validatePayments(receipt, errors)
            validateLines(receipt, isVatRegistered, errors, warnings)
            // Runs even when lines, taxes or payments are empty, and the sum of an empty list is
            // zero. For example, no payments with a total of 10 adds RCPT039 beside RCPT018.
            validateTotals(receipt, errors)

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // validation error.
            throw e
        } catch (e: Exception) {
            // If the exception has no message, the text ends in "null".
            errors.add("Debit note validation error: ${e.message}")
        }

        return DebitNoteValidationResult(
            isValid = errors.isEmpty(),
            errors = errors,
            warnings = warnings
        )
    }

    /**
     * Validate a debit note without looking up the device's VAT registration.
     */
    suspend fun validateOnlineDebitNote(
        receipt: Receipt,
        originalGlobalNo: Int
    ): DebitNoteValidationResult {
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()

        // Same early return as validateDebitNote: a wrong type gives a single error and nothing
        // else is checked.
        if (receipt.receiptType != ReceiptType.DebitNote) {
            errors.add("Receipt type must be DebitNote")
            return DebitNoteValidationResult(false, errors, warnings)
        }

        // Same check sequence as validateDebitNote minus the config lookup; an exception from the
        // lookup or any check adds one error and keeps those already collected.
        try {
            val originalReceipt = (receiptRepository as ReceiptRepositoryImpl).findByIndex(originalGlobalNo)

            validateReceiptFields(receipt, errors, warnings)
            validateOriginalReceipt(receipt, originalReceipt, originalGlobalNo, errors, warnings)
            validateTotalSign(receipt, errors, warnings)
            validateTaxes(receipt, originalReceipt, errors)
            validatePayments(receipt, errors)
            validateLines(receipt, false, errors, warnings) // VAT registration is not checked here
            validateTotals(receipt, errors)

        } catch (e: Exception) {
            errors.add("Debit note validation error: ${e.message}")
        }

        return DebitNoteValidationResult(
            isValid = errors.isEmpty(),
            errors = errors,
            warnings = warnings
        )
    }

    /**
     * Check for unresolved receipts before day close.
     */
    suspend fun submitFiscalDay(fiscalDayNo: Int): DebitNoteValidationResult {
        // No receipt is examined here; the result depends only on the receipts stored for
        // fiscalDayNo.
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()

        // Check for unresolved receipts in current fiscal day
        val unresolvedReceipts = (receiptRepository as ReceiptRepositoryImpl)
            .findByFiscalDayAndStatuses(fiscalDayNo, listOf(ReceiptStatus.PENDING, ReceiptStatus.UNKNOWN))

        if (unresolvedReceipts.isNotEmpty()) {
            // Each unresolved receipt is listed by invoice number, falling back to its uuid when
            // invoiceNo is null.
            val invoiceNos = unresolvedReceipts.map { it.invoiceNo ?: it.uuid }
            errors.add("Cannot submit: Unresolved receipts in this fiscal day (${invoiceNos.joinToString(", ")}). Please resolve PENDING/UNKNOWN receipts first.")
        }

        // Get the last receipt to verify signature chain
        val lastReceipt = (receiptRepository as ReceiptRepositoryImpl)
            .findByFiscalDayAndStatuses(fiscalDayNo, ReceiptStatus.values().toList()).maxByOrNull { it.receiptGlobalNo }
        // All statuses are queried, so the receipt with the highest receiptGlobalNo is taken
        // whatever its status; maxByOrNull gives null for a day with no receipts, and then no
        // warning is added.
        if (lastReceipt != null) {
            // Validate signature hash exists
            if (lastReceipt.receiptDeviceSignature?.hash == null) {
                // A missing hash is only a warning, so isValid depends solely on unresolved
                // receipts.
                warnings.add("Previous receipt (${lastReceipt.invoiceNo}) has no signature hash - chain may be broken")
            }
        }

        return DebitNoteValidationResult(
            isValid = errors.isEmpty(),
            errors = errors,
            warnings = warnings
        )
    }

    /**
     * A negative total is an error, a zero total only a warning, and a positive total adds
     * nothing.
     */
    private fun validateTotalSign(
        receipt: Receipt,
        errors: MutableList<String>,
        warnings: MutableList<String>
    ) {
        if (receipt.receiptTotal < BigDecimal.ZERO) {
            errors.add("RCPT040: Debit note total must be greater than or equal to 0")
        }

        // compareTo is used because BigDecimal equals also compares scale, so 0.00 would not equal
        // ZERO and the warning would be missed.
        if (receipt.receiptTotal.compareTo(BigDecimal.ZERO) == 0) {
            warnings.add("Debit note total is zero - verify this is intentional")
        }
    }

    /**
     * Checks only the shape of header fields; nothing here compares them with the original
     * receipt.
     */
    private fun validateReceiptFields(
        receipt: Receipt,
        errors: MutableList<String>,
        warnings: MutableList<String>
    ) {
        // Receipt notes are mandatory for debit notes
        if (receipt.receiptNotes.isNullOrBlank()) {
            errors.add("RCPT034: Receipt notes are mandatory for debit notes")
        }

        // Currency validation
        if (receipt.receiptCurrency.length != 3) {
            // Only the length is checked: "USD" passes, "US" or "USDX" fail, and the characters
            // themselves are not validated.
            errors.add("RCPT010: Invalid currency code - must be 3 characters (ISO 4217)")
        }

        // Invoice number
        if (receipt.invoiceNo.isBlank() || receipt.invoiceNo.length > 50) {
            errors.add("RCPT013: Invoice number must be provided and not exceed 50 characters")
        }

        // Date validation
        if (receipt.receiptDate.after(Date())) {
            // Compared with the current time at the moment of the call; a future date only warns.
            warnings.add("RCPT031: Receipt date is in the future")
        }
    }

    private fun validateTotals(receipt: Receipt, errors: MutableList<String>) {
        // Four independent sums over lines, taxes and payments, each compared with receiptTotal
        // below.
        val calculatedSubtotal = receipt.receiptLines.sumOf { it.receiptLineTotal }
        val calculatedTaxAmount = receipt.receiptTaxes.sumOf { it.taxAmount }
        val calculatedSalesWithTax = receipt.receiptTaxes.sumOf { it.salesAmountWithTax }
        val calculatedPaymentTotal = receipt.receiptPayments.sumOf { it.paymentAmount }

        // Receipt total validation
        if (receipt.receiptLinesTaxInclusive) {
            val expectedTotal = calculatedSubtotal
            val difference = (receipt.receiptTotal - expectedTotal).absolute()
            if (difference > TOLERANCE) {
                errors.add("RCPT019: Receipt total must equal sum of line totals for tax-inclusive receipts")
            }
        } else {
            // Tax-exclusive example: lines summing to 100 with tax 15 require a total of 115
            // within 0.01. A tax-inclusive receipt with the same lines requires 100.
            val expectedTotal = calculatedSubtotal + calculatedTaxAmount
            val difference = (receipt.receiptTotal - expectedTotal).absolute()
            if (difference > TOLERANCE) {
                errors.add("RCPT037: Receipt total must equal sum of line totals plus tax amount for tax-exclusive receipts")
            }
        }

        // Tax totals validation
        val diffSalesWithTax = (receipt.receiptTotal - calculatedSalesWithTax).absolute()
        // Applies in both tax modes, so the per-tax salesAmountWithTax values must also add up to
        // receiptTotal.
        if (diffSalesWithTax > TOLERANCE) {
            errors.add("RCPT038: Receipt total must equal sum of sales amounts with tax")
        }

        // Payment totals validation
        val diffPayments = (receipt.receiptTotal - calculatedPaymentTotal).absolute()
        // Payments must cover the total exactly, within tolerance; overpayment fails like
        // underpayment.
        if (diffPayments > TOLERANCE) {
            errors.add("RCPT039: Receipt total must equal sum of payment amounts")
        }
    }

    private fun validateLines(
        receipt: Receipt,
        isVatRegistered: Boolean,
        errors: MutableList<String>,
        warnings: MutableList<String>
    ) {
        if (receipt.receiptLines.isEmpty()) {
            errors.add("RCPT016: At least one receipt line must be provided")
            // With no lines, the per-line checks are skipped entirely and only RCPT016 is
            // reported.
            return
        }

        receipt.receiptLines.forEachIndexed { index, line ->
            val lineNum = index + 1
            val prefix = "Line $lineNum"

            // Line name
            when {
                // A blank name takes precedence; the 200-character limit is checked only for
                // non-blank names.
                line.receiptLineName.isBlank() -> errors.add("$prefix: Receipt line name must be provided")
                line.receiptLineName.length > 200 -> errors.add("$prefix: Receipt line name cannot exceed 200 characters")
            }

            // Quantity
            if (line.receiptLineQuantity <= BigDecimal.ZERO) {
                // Zero quantity fails as well as negative quantity.
                errors.add("RCPT023: $prefix: Quantity must be greater than 0")
            }

            // Price must be positive for sale lines when present
            val price = line.receiptLinePrice
            // Applies only when a price is present and the line type is exactly the string "Sale";
            // other types may carry a zero or negative price.
            if (price != null && line.receiptLineType == "Sale" && price <= BigDecimal.ZERO) {
                errors.add("RCPT022: $prefix: Price must be greater than 0 for sales in debit notes")
            }

            // Line total
            if (line.receiptLineTotal < BigDecimal.ZERO) {
                // A negative line total only warns here, though the price × quantity check below
                // can still fail it.
                warnings.add("$prefix: Line total should be positive for debit notes")
            }

            // Price × quantity = total check
            val linePrice = line.receiptLinePrice
            if (linePrice != null) {
                // Example: price 2.50 × quantity 3 = 7.50; a line total of 7.51 passes, 7.52
                // fails. Lines without a price skip this check.
                val calculatedTotal = linePrice.multiply(line.receiptLineQuantity)
                val difference = (line.receiptLineTotal - calculatedTotal).absolute()
                if (difference > TOLERANCE) {
                    errors.add("RCPT024: $prefix: Line total must equal price × quantity")
                }
            }

            // HS Code validation
            if (isVatRegistered) {
                // HS code presence is required only for VAT-registered devices; otherwise an
                // absent code is accepted.
                if (line.receiptLineHSCode.isNullOrBlank()) {
                    errors.add("RCPT047: $prefix: HS code is mandatory for VAT taxpayers")
                }
            }

            val hsCode = line.receiptLineHSCode
            // Only the code's length is examined, not whether it consists of digits.
            if (!hsCode.isNullOrBlank()) {
                val hsCodeLength = hsCode.length
                val taxPercent = line.taxPercent

                if (isVatRegistered) {
                    when {
                        // VAT case: a positive taxPercent allows 4 or 8 characters, and a null or
                        // zero percent requires exactly 8. A negative percent matches neither
                        // branch, so its length goes unchecked.
                        taxPercent != null && taxPercent > BigDecimal.ZERO -> {
                            if (hsCodeLength != 4 && hsCodeLength != 8) {
                                errors.add("RCPT048: $prefix: HS code must be 4 or 8 digits for taxable items")
                            }
                        }

                        taxPercent == null || taxPercent.compareTo(BigDecimal.ZERO) == 0 -> {
                            if (hsCodeLength != 8) {
                                errors.add("RCPT048: $prefix: HS code must be 8 digits for zero-rated/exempt items")
                            }
                        }
                    }
                } else {
                    // Without VAT registration, 4 or 8 characters is accepted regardless of tax
                    // percent.
                    if (hsCodeLength != 4 && hsCodeLength != 8) {
                        errors.add("RCPT048: $prefix: HS code must be 4 or 8 digits")
                    }
                }
            }
        }
    }

    private fun validatePayments(receipt: Receipt, errors: MutableList<String>) {
        if (receipt.receiptPayments.isEmpty()) {
            errors.add("RCPT018: At least one payment method must be provided")
            // With no payments, the per-payment checks are skipped and only RCPT018 is reported.
            return
        }

        receipt.receiptPayments.forEachIndexed { index, payment ->
            val paymentNum = index + 1

            // For debit notes, payment amounts can be 0 or greater
            if (payment.paymentAmount < BigDecimal.ZERO) {
                // Zero is allowed; only a negative amount fails.
                errors.add("RCPT028: Payment $paymentNum: Amount must be >= 0 for debit notes")
            }

            if (payment.moneyTypeCode.isBlank()) {
                errors.add("Payment $paymentNum: Payment method code cannot be blank")
            }
        }
    }

    private fun validateTaxes(
        receipt: Receipt,
        originalReceipt: Receipt?,
        errors: MutableList<String>
    ) {
        if (receipt.receiptTaxes.isEmpty()) {
            errors.add("RCPT017: At least one tax line must be provided")
            return
        }

        // If original receipt exists, check that tax IDs and percents match
        if (originalReceipt != null) {
            // IDs and percents are matched as separate sets, so a tax pairing one original tax's
            // ID with another original tax's percent still passes.
            val originalTaxIds = originalReceipt.receiptTaxes.map { it.taxId }.toSet()
            val originalTaxPercents = originalReceipt.receiptTaxes.map { it.taxPercent }.toSet()

            receipt.receiptTaxes.forEach { tax ->
                if (tax.taxId !in originalTaxIds) {
                    errors.add("RCPT036: Debit note uses tax ID ${tax.taxId} which was not in original receipt")
                }
                if (tax.taxPercent !in originalTaxPercents) {
                    errors.add("RCPT036: Debit note uses tax percentage ${tax.taxPercent} which was not in original receipt")
                }
            }
        }

        // Sign checks run on every tax line whether or not an original receipt was found.
        receipt.receiptTaxes.forEachIndexed { index, tax ->
            val taxNum = index + 1

            // For debit notes, tax amounts can be 0 or greater
            if (tax.taxAmount < BigDecimal.ZERO) {
                errors.add("RCPT028: Tax $taxNum: Tax amount must be >= 0 for debit notes")
            }

            if (tax.salesAmountWithTax < BigDecimal.ZERO) {
                errors.add("RCPT028: Tax $taxNum: Sales amount must be >= 0 for debit notes")
            }
        }
    }

    private fun validateOriginalReceipt(
        receipt: Receipt,
        originalReceipt: Receipt?,
        originalGlobalNo: Int,
        errors: MutableList<String>,
        warnings: MutableList<String>
    ) {
        if (originalReceipt == null) {
            errors.add("RCPT032: Original receipt with global number $originalGlobalNo not found")
            // Returns early, so currency, age and type are checked only when the original exists.
            return
        }

        // Currency must match
        if (receipt.receiptCurrency != originalReceipt.receiptCurrency) {
            // Exact, case-sensitive string comparison of the two currency codes.
            errors.add("RCPT043: Debit note currency (${receipt.receiptCurrency}) must match original receipt currency (${originalReceipt.receiptCurrency})")
        }

        // Original must be within 12 months
        val twelveMonthsAgo = Calendar.getInstance().apply {
            add(Calendar.MONTH, -12)
        }.time

        // before is strict, so an original dated exactly at the cutoff still passes.
        if (originalReceipt.receiptDate.before(twelveMonthsAgo)) {
            errors.add("RCPT033: Original receipt is older than 12 months")
        }

        // Original should be a fiscal invoice
        if (originalReceipt.receiptType != ReceiptType.FiscalInvoice) {
            // Any other original type only warns; the debit note remains valid if no errors were
            // added.
            warnings.add("Original receipt (${originalReceipt.receiptType}) is not a fiscal invoice")
        }
    }
}
