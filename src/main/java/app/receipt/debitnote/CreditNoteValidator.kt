/*
 * Validates a credit note receipt against its original before submission, and separately checks
 * whether a fiscal day still has unresolved receipts. Each public entry point creates one error
 * list and one warning list, and the private checks append messages to them; the result is valid
 * only when no error was added, and warnings never affect validity. Both validate methods load the
 * original receipt by index and run the same seven checks in a fixed order: header, original
 * receipt, remaining credit, taxes, payments, lines and totals. The remaining-credit check reads
 * the original's total and the fiscalised notes stored against its global number. The receipt
 * repository is cast to ReceiptRepositoryImpl wherever it is used, so any other implementation
 * makes the cast throw.
 */
package app.receipt.debitnote

import app.certificates.Success
import app.repository.ReceiptRepositoryImpl
import app.util.DecimalUtils.absolute
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.referenceIndex
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.cancellation.CancellationException
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * deviceRepository is read only by validateCreditNote, to get the VAT flag. receiptRepository
 * serves the original-receipt lookups, the notes referencing an original, and the fiscal-day
 * queries.
 */
class CreditNoteValidator(
    private val deviceRepository: PrinezoDayApi,
    private val receiptRepository: ReceiptRepository
) {

    companion object {
        /**
         * This is the allowed rounding gap for every amount comparison, checked with a strict
         * greater-than. A difference of exactly 0.01 passes, and 0.011 fails.
         */
        private val TOLERANCE = BigDecimal("0.01")
        /**
         * This is used only for the sign check of the note total. A total of 0.00001 still passes,
         * and 0.00002 fails.
         */
        private val EPSILON = BigDecimal("0.00001")
    }



    /**
     * These checks are independent, so one receipt can collect several errors. A future date only
     * produces a warning, measured against the clock at the moment of the call.
     */
    private fun checkHeader(receipt: Receipt, errors: MutableList<String>, warnings: MutableList<String>, local: Boolean = false) {
        if (receipt.receiptNotes == null || receipt.receiptNotes!!.isBlank()) {
            errors.add("RCPT034: Receipt notes are mandatory for credit notes")
        }

        // Only the length is checked, so any three characters pass.
        if (receipt.receiptCurrency.length != 3) {
            errors.add("RCPT010: Invalid currency code - must be 3 characters (ISO 4217)")
        }

        if (receipt.invoiceNo.isBlank() || receipt.invoiceNo.length > 50) {
            errors.add("RCPT013: Invoice number must be provided and not exceed 50 characters")
        }

        // A note of a device that is not activated (local) gets no counter or global number.
        if (!local && receipt.receiptCounter <= 0) {
            errors.add("RCPT011: Receipt counter must be greater than 0")
        }

        if (!local && receipt.receiptGlobalNo <= 0) {
            errors.add("RCPT012: Receipt global number must be greater than 0")
        }

        if (receipt.receiptDate.after(Date())) {
            warnings.add("RCPT031: Receipt date is in the future")
        }
    }

    /**
     * Each sum folds from zero, so an empty list counts as 0. Example for a tax-exclusive note:
     * lines -100.00 and taxes -15.00 expect a total of -115.00. A total of -115.01 passes, and
     * -115.02 fails with a gap of 0.02.
     */
    private fun checkTotals(receipt: Receipt, errors: MutableList<String>) {
        val sumLinesTotal =
            receipt.receiptLines.fold(BigDecimal.ZERO) { acc, l -> acc.add(l.receiptLineTotal) }
        val sumTaxesTotal = receipt.receiptTaxes.fold(BigDecimal.ZERO) { acc, t -> acc.add(t.taxAmount) }
        val sumSalesAmounts = receipt.receiptTaxes.fold(BigDecimal.ZERO) { acc, t -> acc.add(t.salesAmountWithTax) }
        val sumPayments =
            receipt.receiptPayments.fold(BigDecimal.ZERO) { acc, p -> acc.add(p.paymentAmount) }

        if (receipt.receiptLinesTaxInclusive) {
            val diff = receipt.receiptTotal.subtract(sumLinesTotal)
            // The absolute difference is used, so an overshoot and a shortfall are treated the
            // same.
            if (diff.abs() > TOLERANCE) {
                errors.add("RCPT019: Receipt total must equal sum of line totals for tax-inclusive receipts")
            }
        } else {
            val expectedTotal = sumLinesTotal.add(sumTaxesTotal)
            val diff = receipt.receiptTotal.subtract(expectedTotal)
            if (diff.abs() > TOLERANCE) {
                errors.add("RCPT037: Receipt total must equal sum of line totals plus tax amount for tax-exclusive receipts")
            }
        }

        // This comparison and the payments comparison below apply whatever the tax-inclusive flag
        // is.
        val diffSales = receipt.receiptTotal.subtract(sumSalesAmounts)
        if (diffSales.abs() > TOLERANCE) {
            errors.add("RCPT038: Receipt total must equal sum of sales amounts with tax")
        }

        val diffPayments = receipt.receiptTotal.subtract(sumPayments)
        if (diffPayments.abs() > TOLERANCE) {
            errors.add("RCPT039: Receipt total must equal sum of payment amounts")
        }
    }

    /**
     * An empty line list produces one error and skips all per-line checks. Line numbers in
     * messages start at 1.
     */
    private fun checkLines(
        receipt: Receipt,
        hasVatNumber: Boolean,
        errors: MutableList<String>
    ) {
        if (receipt.receiptLines.isEmpty()) {
            errors.add("RCPT016: At least one receipt line must be provided")
            return
        }

        receipt.receiptLines.forEachIndexed { index, line ->
            val lineNum = index + 1
            val prefix = "Line $lineNum"

            if (line.receiptLineName.isNullOrBlank()) {
                errors.add("$prefix: Receipt line name must be provided")
            } else if (line.receiptLineName.length > 200) {
                errors.add("$prefix: Receipt line name cannot exceed 200 characters")
            }

            // The quantity must stay positive because the negative sign of a credit is carried by
            // the price and the line total.
            if (line.receiptLineQuantity <= BigDecimal.ZERO) {
                errors.add("RCPT023: $prefix: Quantity must be greater than 0")
            }

            val price = line.receiptLinePrice
            // The sign rule applies only when the line type is exactly "Sale" and a price is
            // given. Other line types may carry any price.
            if (price != null && line.receiptLineType == "Sale" && price >= BigDecimal.ZERO) {
                errors.add("RCPT022: $prefix: Price must be less than 0 for sales in credit notes")
            }

            // A line total of zero passes. Only a positive total is an error.
            if (line.receiptLineTotal > BigDecimal.ZERO) {
                errors.add("$prefix: Line total must be negative for credit notes")
            }

            if (price != null) {
                // Example: price -10.00 times quantity 3 expects -30.00. A line total of -30.01
                // passes, and -30.02 fails. With no price, this check is skipped.
                val expectedTotal = price.multiply(line.receiptLineQuantity)
                val diff = line.receiptLineTotal.subtract(expectedTotal)
                if (diff.abs() > TOLERANCE) {
                    errors.add("RCPT024: $prefix: Line total must equal price × quantity")
                }
            }

            if (hasVatNumber && line.receiptLineHSCode.isNullOrBlank()) {
                errors.add("RCPT047: $prefix: HS code is mandatory for VAT taxpayers")
            }
        }
    }

    /**
     * When no original was found, a single error is added and none of the other original checks
     * run.
     */
    private fun checkOriginalReceipt(
        receipt: Receipt,
        customerData: Receipt?,
        referenceReceiptIndex: Int,
        errors: MutableList<String>,
        warnings: MutableList<String>,
        local: Boolean = false
    ) {
        if (customerData == null) {
            errors.add("RCPT032: Original receipt with global number $referenceReceiptIndex not found")
            return
        }

        // Currency match
        if (receipt.receiptCurrency != customerData.receiptCurrency) {
            errors.add(
                "RCPT042: Credit note currency (${receipt.receiptCurrency}) " +
                        "must match original receipt currency (${customerData.receiptCurrency})"
            )
        }

        // 12-month age validation
        val calendar = Calendar.getInstance()
        // The cut-off is 12 calendar months before the current moment in the default time zone.
        // Because before() is strict, an original dated exactly at the cut-off passes.
        calendar.add(Calendar.MONTH, -12)
        val twelveMonthsAgo = calendar.time
        if (customerData.receiptDate.before(twelveMonthsAgo)) {
            errors.add("RCPT033: Original receipt is older than 12 months")
        }

        // Check original receipt is fiscalized; on a device that is not activated (local) the
        // original stays VALIDATED.
        if (!local && customerData.status != ReceiptStatus.FISCALISED) {
            errors.add("Original receipt must be fiscalized before issuing credit note")
        }

        // Check original receipt is a fiscal invoice (not another credit note)
        if (customerData.receiptType != ReceiptType.FiscalInvoice) {
            warnings.add("Original receipt (${customerData.receiptType}) is not a fiscal invoice")
        }
    }

    private fun checkPayments(
        receipt: Receipt,
        errors: MutableList<String>
    ) {
        // With no payments, one error is added and the per-payment checks are skipped.
        if (receipt.receiptPayments.isEmpty()) {
            errors.add("RCPT018: At least one payment method must be provided")
            return
        }

        receipt.receiptPayments.forEachIndexed { index, payment ->
            val paymentNum = index + 1

             // A zero amount is accepted. Only a positive amount fails.
             if (payment.paymentAmount > BigDecimal.ZERO) {
                errors.add("RCPT028: Payment $paymentNum: Amount must be <= 0 for credit notes")
            }

            if (payment.moneyTypeCode.isBlank()) {
                errors.add("Payment $paymentNum: Payment method code cannot be blank")
            }
        }
    }

    private fun checkTaxes(
        receipt: Receipt,
        customerData: Receipt?,
        errors: MutableList<String>
    ) {
        // With no tax lines, one error is added and the original comparison and sign checks are
        // skipped.
        if (receipt.receiptTaxes.isEmpty()) {
            errors.add("RCPT017: At least one tax line must be provided")
            return
        }

        if (customerData != null) {
            // The IDs and the percentages are matched as separate sets. A tax line whose ID comes
            // from one original tax and whose percentage comes from another passes both checks.
            val originalTaxIds = customerData.receiptTaxes.map { it.taxId }.toSet()
            val originalTaxPercents = customerData.receiptTaxes.map { it.taxPercent }.toSet()

            receipt.receiptTaxes.forEach { tax ->
                if (!originalTaxIds.contains(tax.taxId)) {
                    errors.add("RCPT036: Credit note uses tax ID ${tax.taxId} which was not in original receipt")
                }
                if (!originalTaxPercents.contains(tax.taxPercent)) {
                    errors.add("RCPT036: Credit note uses tax percentage ${tax.taxPercent} which was not in original receipt")
                }
            }
        }

        // These sign checks run even when no original receipt was found.
        receipt.receiptTaxes.forEachIndexed { index, tax ->
            val taxNum = index + 1
            if (tax.taxAmount > BigDecimal.ZERO) {
                errors.add("RCPT028: Tax $taxNum: Tax amount must be <= 0 for credit notes")
            }
            if (tax.salesAmountWithTax > BigDecimal.ZERO) {
                errors.add("RCPT028: Tax $taxNum: Sales amount must be <= 0 for credit notes")
            }
        }
    }

    /**
     * The original is looked up again by index, and a missing original returns 0, which the caller
     * reports as nothing left to credit. The result is the original's absolute total, minus the
     * absolute totals of credit notes, plus the absolute totals of every other note type. Example:
     * original 100.00, a fiscalised credit note of -30.00 and a debit note of 10.00 give 80.00.
     */
    private suspend fun getNetReceiptsTotal(referenceReciptIndex: Int): BigDecimal {
        val repo = receiptRepository as ReceiptRepositoryImpl
        val receipt = repo.findByIndex(referenceReciptIndex) ?: return BigDecimal.ZERO
        var originalTotal = receipt.receiptTotal.absolute()

        // The credit and debit notes stored against the original receipt.
        val allReceiptsFlow = repo.getReceiptsByReference(receipt.receiptGlobalNo)
        // Only the first emission of the flow is read, and only FISCALISED notes count. A note in
        // any other status is not yet deducted. If the flow emits nothing, no adjustment is made.
        val previousCreditNotes =
            allReceiptsFlow.firstOrNull()
                ?.filter { it.status == ReceiptStatus.FISCALISED }

        var alreadyCredited = BigDecimal.ZERO
        previousCreditNotes?.forEach { creditNote ->
            if (creditNote.receiptType==ReceiptType.CreditNote) {
                val cnTotal = creditNote.receiptTotal
                alreadyCredited =alreadyCredited.subtract(cnTotal.absolute())
            }else{
                val cnTotal = creditNote.receiptTotal
                alreadyCredited =alreadyCredited.add(cnTotal.absolute())
            }
        }

        return originalTotal.add(alreadyCredited)
    }


    /**
     * RCPT035: Sum of credit amounts <= Total amount of original - already credited
     * RCPT040: Credit note total <= 0
     */
    private suspend fun checkRemainingCredit(
        receipt: Receipt,
        originalReceipt: Receipt?,
        errors: MutableList<String>) {

        if (originalReceipt != null) {
            // The comparison uses magnitudes, so the sign of the note total does not matter here.
            val creditAmount = receipt.receiptTotal.absolute()


            // The original is looked up again through its referenceIndex, not through the index
            // the caller passed in.
            val remainingAmount = getNetReceiptsTotal(originalReceipt.referenceIndex)
            if (remainingAmount <= BigDecimal.ZERO) {
                errors.add("RCPT035: Nothing remains to be credited against the original receipt")
            } else {
                val excess = creditAmount.subtract(remainingAmount)
                // Example: crediting 30.00 when 25.00 remains gives an excess of 5.00, which
                // exceeds TOLERANCE and is an error; the cent that notes rounded one by one can
                // leave (two lines of 10.10 at 15% exclusive: 11.62 each of 23.23) passes.
                if (excess > TOLERANCE) {
                    errors.add("RCPT035: Credit amount ($creditAmount) cannot exceed remaining amount ($remainingAmount)")
                }
            }
        }

        // This sign check runs even when no original was found.
        if (receipt.receiptTotal > EPSILON) {
            errors.add("RCPT040: Credit note total must be less than or equal to 0")
        }
    }

    /**
     * The checks share the two lists and run in sequence, so messages appear in check order. A
     * check stops only itself through its own early return.
     */
    suspend fun validateCreditNote(
        receipt: Receipt,
        deviceId: Int,
        referenceReciptIndex: Int
    ): ValidationResult {
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()

        try {
            // A wrong type returns at once with only this error, before any lookup.
            if(receipt.receiptType != ReceiptType.CreditNote){
                errors.add("Receipt type must be CreditNote")
                return ValidationResult(isValid = false, errors = errors, warnings = warnings)
            }
            // The first result (past the flow's LoadingStatus) is read. The VAT flag is false when the
            // flow gives none or the result is not Success. If data is not a PrinezoDeviceConfig, the
            // cast throws and is reported through the catch.
            val hasVatNumber = deviceRepository.fetchConfig(deviceId).firstOrNull { it is Success || it is app.certificates.ErrorStatus }.let { config ->
                config is Success && !(config.data as PrinezoDeviceConfig).vatNumber.isNullOrBlank()
            }

            // The original may be null. Each check handles that case on its own, so the run
            // continues.
            val customer = (receiptRepository as ReceiptRepositoryImpl).findByIndex(referenceReciptIndex)

            checkHeader(receipt, errors, warnings)
            checkOriginalReceipt(receipt, customer, referenceReciptIndex, errors, warnings)
            checkRemainingCredit(receipt, customer, errors)
            checkTaxes(receipt, customer, errors)
            checkPayments(receipt, errors)
            checkLines(receipt, hasVatNumber, errors)
            checkTotals(receipt, errors)



        } catch (e: CancellationException) {
            // Rethrowing lets coroutine cancellation propagate instead of turning it into a
            // validation message.
            throw e
        } catch (e: Exception) {
            // An exception ends the remaining checks. Errors added before it stay, and this
            // message is appended, so the result is invalid.
            errors.add("Credit note validation error: ${e.message}")
        }

        return ValidationResult(isValid = errors.isEmpty(), errors = errors, warnings = warnings)
    }

    /**
     * Validation for a device that is not activated: no device configuration lookup, and the note
     * needs no counter or global number, nor its original to be fiscalised.
     */
    suspend fun validateCreditNoteLocal(
        receipt: Receipt,
        referenceReciptIndex: Int
    ): ValidationResult {
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()

        try {
            if(receipt.receiptType != ReceiptType.CreditNote){
                errors.add("Receipt type must be CreditNote")
                return ValidationResult(isValid = false, errors = errors, warnings = warnings)
            }
            // VAT taxpayer check - HS codes are not enforced here
            val hasVatNumber = false

            // The original is looked up the same way as in validateCreditNote.
            val customer = (receiptRepository as ReceiptRepositoryImpl).findByIndex(referenceReciptIndex)

            // Passing local relaxes only the counter and global number rules and the
            // fiscalised-original rule. Remaining credit still deducts only FISCALISED notes.
            checkHeader(receipt, errors, warnings, local = true)
            checkOriginalReceipt(receipt, customer, referenceReciptIndex, errors, warnings, local = true)
            checkRemainingCredit(receipt, customer, errors)
            checkTaxes(receipt, customer, errors)
            checkPayments(receipt, errors)
            checkLines(receipt, hasVatNumber, errors)
            checkTotals(receipt, errors)

        } catch (e: Exception) {
            // As in validateCreditNote, an exception stops the later checks and adds this one
            // message.
            errors.add("Credit note validation error: ${e.message}")
        }

        return ValidationResult(isValid = errors.isEmpty(), errors = errors, warnings = warnings)
    }


    /**
     * This method has no try block, so repository or cast exceptions reach the caller.
     */
    suspend fun checkPendingReceipts(fiscalDayId: Int): ValidationResult {
        val errors = mutableListOf<String>()
        val warnings = mutableListOf<String>()

        val repo = receiptRepository as ReceiptRepositoryImpl
        // Receipts in either unresolved status produce one combined error. That error lists each
        // receipt's invoice number, or its uuid when the number is null.
        val pendingReceipts = repo.findByFiscalDayAndStatuses(
            fiscalDayId,
            listOf(ReceiptStatus.PENDING, ReceiptStatus.UNKNOWN)
        )
        if (pendingReceipts.isNotEmpty()) {
            val pendingNumbers = pendingReceipts.map { it.invoiceNo ?: it.uuid }
            errors.add(
                "Cannot submit: Unresolved receipts in this fiscal day (" +
                 pendingNumbers.joinToString(", ") +
                "). Please resolve PENDING/UNKNOWN receipts first."
            )
        }

        // Check signature chain integrity
        repo.findByFiscalDayAndStatuses(fiscalDayId, ReceiptStatus.values().toList())
            .maxByOrNull { it.receiptGlobalNo }?.also {
            // A missing signature and a signature without a hash both produce the warning. This
            // only adds a warning, so it does not change validity.
            if (it.receiptDeviceSignature?.hash == null) {
                warnings.add("Previous receipt (" + it.invoiceNo + ") has no signature hash - chain may be broken")
            }
        }




        return ValidationResult(isValid = errors.isEmpty(), errors = errors, warnings = warnings)
    }


}
