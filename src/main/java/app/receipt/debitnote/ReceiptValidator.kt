/*
 * Checks a Receipt against fiscal rules and collects readable error and warning messages instead
 * of throwing for rule breaches. validate fetches the device configuration once through the
 * gateway and bundles the activation flag, the config result and the VAT-taxpayer flag into a
 * ValidationContext. It then runs the companion checks in a fixed order, and each check appends to
 * the same errors list; only the basics check also writes warnings. validateReceiptChain is called
 * separately: it looks in the repository for unresolved receipts in the same fiscal day and for
 * the receipt just before this one. In both methods the outcome is valid exactly when errors is
 * empty, so warnings never make it fail.
 */
package app.receipt.debitnote

import app.certificates.ApiResult
import app.certificates.Success
import app.repository.ReceiptRepositoryImpl
import app.util.DecimalUtils.divideHalfUp
import app.util.DecimalUtils.toDecimal
import app.prinezo.api.ReceiptRepository
import app.prinezo.api.PrinezoDayApi
import kotlinx.coroutines.flow.first
import kotlin.coroutines.cancellation.CancellationException
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptType
import java.math.BigDecimal
import java.util.Date
import java.util.regex.Pattern
import kotlin.math.abs

/**
 * The only state is the gateway used for the config fetch. Every check is a companion function, so
 * nothing carries over from one validate call to the next.
 */
class ReceiptValidator(private val gateway: PrinezoDayApi) {

    /**
     * Any exception other than cancellation thrown by the config fetch or a check becomes a single "Validation error"
     * entry. Errors from checks that already ran are kept.
     */
    suspend fun validate(receipt: Receipt, deviceId: Int, isVatTaxpayer: Boolean): ValidationOutcome {
        // Every check appends here, so a receipt that breaks several rules reports all of them in
        // one outcome.
        val errors = ArrayList<String>()
        val warnings = ArrayList<String>()
        try {
            // The first result (past the flow's LoadingStatus) is used. A failed result is not
            // fatal here: the device is treated as not activated, and the tax-rate checks are skipped.
            val cfg = gateway.fetchConfig(deviceId).first { it is Success || it is app.certificates.ErrorStatus }
            // A device configured with a VAT number counts as active for the checks below
            val isActive = (cfg as? Success)?.value?.vatNumber?.isNotBlank() == true
            // ctx goes only to validateLines and validateTaxRates. The other checks depend on the
            // receipt alone.
            val ctx = ValidationContext(isActive, cfg, isVatTaxpayer)
            // Basics runs first, but the order of the checks only affects the order of messages,
            // because no check reads another's results.
            validateReceiptBasics(receipt, errors, warnings)
            validateLines(receipt, ctx, errors)
            validateTaxes(receipt, errors)
            validateTaxRates(receipt, ctx, errors)
            validatePayments(receipt, errors)
            validateReceiptTotals(receipt, errors)
            validateCreditDebitNote(receipt, errors)
            validateBuyer(receipt, errors)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errors.add("Validation error: ${e.message}")
        }
        // Validity is computed from errors alone, so a receipt with only date warnings is still
        // valid.
        return ValidationOutcome(errors.isEmpty(), errors, warnings)
    }

    /**
     * Checks this receipt's place in the receipt sequence rather than its contents, so it is
     * called in addition to validate.
     */
    suspend fun validateReceiptChain(receipt: Receipt, receiptRepository: ReceiptRepository): ValidationOutcome {
        val errors = ArrayList<String>()
        val warnings = ArrayList<String>()
        val impl = receiptRepository as ReceiptRepositoryImpl
        // Receipts still PENDING or UNKNOWN in the same fiscal day block submission. Any number of
        // them produces a single error that lists them all.
        val previous = impl.findByFiscalDayAndStatuses(receipt.fiscalDayNo, listOf(ReceiptStatus.PENDING, ReceiptStatus.UNKNOWN))
        if (previous.isNotEmpty()) {
            // invoiceNo may be null, so uuid is used in its place, keeping every unresolved
            // receipt identifiable in the message.
            val refs = previous.map { it.invoiceNo ?: it.uuid }
            errors.add("Cannot submit: Unresolved receipts in this fiscal day (${refs.joinToString(", ")}). Please resolve PENDING/UNKNOWN receipts first.")
        }
        // The previous receipt's signature hash links the receipt chain
        val prevReceipt = impl.findByGlobalNo(receipt.receiptGlobalNo - 1)
        // A missing hash is only a warning, so on its own it does not invalidate the receipt.
        if (prevReceipt != null && prevReceipt.receiptDeviceSignature?.hash == null) {
            warnings.add("Previous receipt (${prevReceipt.invoiceNo}) has no signature hash - chain may be broken")
        }
        return ValidationOutcome(errors.isEmpty(), errors, warnings)
    }

    companion object {

        /**
         * Two nulls count as equal, and compareTo ignores scale, so 15.0 and 15.00 match where
         * equals would not.
         */
        private fun amountsEqual(a: BigDecimal?, b: BigDecimal?): Boolean {
            if (a == null && b == null) return true
            if (a == null || b == null) return false
            return a.compareTo(b) == 0
        }

        /**
         * Cross-checks the receipt total against four independent sums. Each difference is allowed
         * up to MoneyConstants.ONE_CENT in either direction.
         */
        private fun validateReceiptTotals(receipt: Receipt, errors: MutableList<String>) {
            val sumLineTotals = receipt.receiptLines.fold(BigDecimal.ZERO) { acc, l -> acc.add(l.receiptLineTotal) }
            val sumTaxAmounts = receipt.receiptTaxes.fold(BigDecimal.ZERO) { acc, t -> acc.add(t.taxAmount) }
            val sumSalesAmountsWithTax = receipt.receiptTaxes.fold(BigDecimal.ZERO) { acc, t -> acc.add(t.salesAmountWithTax) }
            val sumPayments = receipt.receiptPayments.fold(BigDecimal.ZERO) { acc, p -> acc.add(p.paymentAmount) }
            val tolerance = MoneyConstants.ONE_CENT
            // Inclusive lines already contain tax, so the total should equal the line sum. For
            // exclusive lines, tax is added: lines of 100 with tax of 15 give an expected total of
            // 115.
            if (receipt.receiptLinesTaxInclusive) {
                val diff = receipt.receiptTotal.subtract(sumLineTotals)
                if (diff.abs() > tolerance) errors.add("RCPT019: Receipt total must equal sum of line totals for tax-inclusive receipts (expected: $sumLineTotals, actual: ${receipt.receiptTotal})")
            } else {
                val expectedTotal = sumLineTotals.add(sumTaxAmounts)
                val diff = receipt.receiptTotal.subtract(expectedTotal)
                if (diff.abs() > tolerance) errors.add("RCPT037: Receipt total must equal sum of line totals plus tax amount for tax-exclusive receipts (expected: $expectedTotal, actual: ${receipt.receiptTotal})")
            }
            // This check runs whether or not lines are tax-inclusive, so the tax entries' sales
            // amounts must also add up to the total.
            val diff038 = receipt.receiptTotal.subtract(sumSalesAmountsWithTax).abs()
            if (diff038 > tolerance) errors.add("RCPT038: Receipt total must equal sum of sales amounts with tax (expected: $sumSalesAmountsWithTax, actual: ${receipt.receiptTotal})")
            val diff039 = receipt.receiptTotal.subtract(sumPayments)
            if (diff039.abs() > tolerance) errors.add("RCPT039: Receipt total must equal sum of payment amounts (expected: $sumPayments, actual: ${receipt.receiptTotal})")
            // Zero passes for every type. Only the sign is checked: invoices and debit notes may
            // not go negative, and credit notes may not go positive.
            when (receipt.receiptType) {
                ReceiptType.FiscalInvoice, ReceiptType.DebitNote -> {
                    if (receipt.receiptTotal < BigDecimal.ZERO) errors.add("RCPT040: Receipt total must be >= 0 for ${receipt.receiptType}")
                }
                ReceiptType.CreditNote -> {
                    if (receipt.receiptTotal > BigDecimal.ZERO) errors.add("RCPT040: Receipt total must be <= 0 for credit notes")
                }
            }
        }

        private fun validateReceiptBasics(receipt: Receipt, errors: MutableList<String>, warnings: MutableList<String>) {
            if (receipt.receiptCurrency.length != 3) errors.add("RCPT010: Invalid currency code - must be 3 characters (ISO 4217)")
            if (receipt.invoiceNo.isBlank() || receipt.invoiceNo.length > 50) errors.add("RCPT013: Invoice number must be provided and not exceed 50 characters")
            if (receipt.receiptCounter <= 0) errors.add("RCPT011: Receipt counter must be greater than 0")
            if (receipt.receiptGlobalNo <= 0) errors.add("RCPT012: Receipt global number must be greater than 0")
            if (receipt.receiptDate.after(Date())) warnings.add("RCPT031: Receipt date is in the future")
            val currentTime = Date()
            // 60 * 60 * 1000 ms is one hour, checked in both directions. A date two hours ahead
            // triggers both this warning and RCPT031.
            if (abs(receipt.receiptDate.time - currentTime.time) > 60 * 60 * 1000L) warnings.add("Receipt date differs from current time by more than 1 hour")
            // Notes are required only for the two note types; fiscal invoices may leave them
            // empty.
            if (receipt.receiptType == ReceiptType.CreditNote || receipt.receiptType == ReceiptType.DebitNote) {
                if (receipt.receiptNotes.isNullOrBlank()) {
                    errors.add("RCPT034: Receipt notes are mandatory for Credit Notes and Debit Notes")
                }
            }
        }

        private fun validateBuyer(receipt: Receipt, errors: MutableList<String>) {
            // Buyer data is optional. When it is absent, none of the buyer rules apply.
            val buyer = receipt.buyerData ?: return
            if (buyer.buyerRegisterName == null || buyer.buyerRegisterName.isBlank()) errors.add("RCPT043: Buyer register name must be provided when buyer data is included")
            if (buyer.buyerTIN == null || buyer.buyerTIN.isBlank()) errors.add("RCPT043: Buyer TIN must be provided when buyer data is included")
            // A null name already produced RCPT043 above, so the length check runs only for a
            // present name.
            if (buyer.buyerRegisterName != null && buyer.buyerRegisterName.length > 200) errors.add("Buyer register name cannot exceed 200 characters")
            if (buyer.buyerTradeName != null && buyer.buyerTradeName.length > 200) errors.add("Buyer trade name cannot exceed 200 characters")
            if (buyer.buyerTIN != null && buyer.buyerTIN.length != 10) errors.add("Buyer TIN must be exactly 10 characters")
            buyer.vatNumber?.let { if (it.length != 9) errors.add("Buyer VAT number must be exactly 9 characters") }
            buyer.buyerContacts?.let { contacts ->
                contacts.phoneNo?.let { if (it.length > 20) errors.add("Buyer phone number cannot exceed 20 characters") }
                // An email longer than 100 characters reports only the length error; the format
                // pattern is checked only for shorter ones.
                contacts.email?.let { email ->
                    if (email.length > 100) errors.add("Buyer email cannot exceed 100 characters")
                    else if (!Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Z|a-z]{2,}$").matcher(email).matches()) errors.add("Invalid buyer email format")
                }
            }
            // Each address part is optional, and only present parts are length-checked.
            buyer.buyerAddress?.let { addr ->
                listOf("province" to addr.province, "city" to addr.city, "street" to addr.street, "district" to addr.district).forEach { (name, value) ->
                    if (value != null && value.length > 100) errors.add("Buyer address $name cannot exceed 100 characters")
                }
                if (addr.houseNo != null && addr.houseNo.length > 250) errors.add("Buyer house number cannot exceed 250 characters")
            }
        }

        private fun validateCreditDebitNote(receipt: Receipt, errors: MutableList<String>) {
            if (receipt.receiptType == ReceiptType.CreditNote || receipt.receiptType == ReceiptType.DebitNote) {
                val cdn = receipt.creditDebitNote
                if (cdn == null) {
                    errors.add("RCPT015: Credit/debit note information must be provided for ${receipt.receiptType}")
                } else if (cdn.receiptId == null && (cdn.deviceId == null || cdn.receiptGlobalNo == null || cdn.fiscalDayNo == null)) {
                    errors.add("RCPT015: Either receipt ID or device ID + receipt global number + fiscal day number must be provided")
                }
            } else if (receipt.creditDebitNote != null) {
                errors.add("RCPT029: Credit/debit note information should not be provided for fiscal invoices")
            }
        }

        private fun validateLines(receipt: Receipt, ctx: ValidationContext, errors: MutableList<String>) {
            // With no lines there is nothing to check per line, so it returns after a single
            // error.
            if (receipt.receiptLines.isEmpty()) {
                errors.add("RCPT016: At least one receipt line must be provided")
                return
            }
            receipt.receiptLines.forEachIndexed { idx, line ->
                val lineNo = idx + 1
                val prefix = "Line $lineNo"
                if (line.receiptLineName.isBlank()) errors.add("$prefix: Receipt line name must be provided")
                else if (line.receiptLineName.length > 200) errors.add("$prefix: Receipt line name cannot exceed 200 characters")
                // HS code rules apply only when the device has a VAT number in its config;
                // otherwise all HS checks are skipped.
                if (ctx.isDeviceActivated) {
                    // A blank HS code is an error only for VAT taxpayers. For others, a blank code
                    // passes silently.
                    if (ctx.isVatTaxpayer && (line.receiptLineHSCode == null || line.receiptLineHSCode.isBlank())) errors.add("RCPT047: $prefix: HS code is mandatory for VAT taxpayers")
                    else if (line.receiptLineHSCode != null && line.receiptLineHSCode.isNotBlank()) {
                        val hsCodeLength = line.receiptLineHSCode.length
                        val taxPercent = line.taxPercent
                        if (!ctx.isVatTaxpayer) {
                            if (hsCodeLength != 4 && hsCodeLength != 8) errors.add("RCPT048: $prefix: HS code must be 4 or 8 digits")
                        } else if (taxPercent != null && taxPercent > BigDecimal.ZERO) {
                            if (hsCodeLength != 4 && hsCodeLength != 8) errors.add("RCPT048: $prefix: HS code must be 4 or 8 digits for taxable items")
                        } else if ((taxPercent == null || taxPercent.compareTo(BigDecimal.ZERO) == 0) && hsCodeLength != 8) errors.add("RCPT048: $prefix: HS code must be 8 digits for zero-rated/exempt items")
                        // The digits-only check runs in addition to the length rules, so "12AB"
                        // can report both a length error and this one.
                        if (!Pattern.compile("^\\d+$").matcher(line.receiptLineHSCode).matches()) errors.add("$prefix: HS code must contain only digits")
                    }
                }
                if (line.receiptLineQuantity <= BigDecimal.ZERO) errors.add("RCPT023: $prefix: Quantity must be greater than 0")
                val price = line.receiptLinePrice
                // Without a price, none of the price rules run. Debit notes have no price-sign
                // rules at all.
                if (price != null) {
                    val isSale = receipt.receiptType == ReceiptType.FiscalInvoice && line.receiptLineType == "Sale" && price <= BigDecimal.ZERO
                    if (isSale) errors.add("RCPT022: $prefix: Price must be greater than 0 for sales in fiscal invoices")
                    else if (receipt.receiptType == ReceiptType.FiscalInvoice && line.receiptLineType == "Discount" && price >= BigDecimal.ZERO) errors.add("RCPT022: $prefix: Price must be less than 0 for discounts in fiscal invoices")
                    else if (receipt.receiptType == ReceiptType.CreditNote && line.receiptLineType == "Sale" && price >= BigDecimal.ZERO) errors.add("RCPT022: $prefix: Price must be less than 0 for sales in credit notes")
                }
                // For example, price 2.50 × quantity 3 gives 7.50. The stated line total may
                // differ from this by at most MoneyConstants.ONE_CENT.
                val expectedTotal = if (line.receiptLinePrice != null) line.receiptLinePrice!!.multiply(line.receiptLineQuantity) else null
                if (expectedTotal != null) {
                    val diff = line.receiptLineTotal.subtract(expectedTotal)
                    if (diff.abs() > MoneyConstants.ONE_CENT) errors.add("RCPT024: $prefix: Line total must equal price \u00d7 quantity (expected: $expectedTotal, actual: ${line.receiptLineTotal})")
                }
            }
        }

        private fun validatePayments(receipt: Receipt, errors: MutableList<String>) {
            // With no payments it returns after one error, skipping the per-payment checks.
            if (receipt.receiptPayments.isEmpty()) {
                errors.add("RCPT018: At least one payment method must be provided")
                return
            }
            receipt.receiptPayments.forEachIndexed { idx, payment ->
                val paymentNo = idx + 1
                val prefix = "Payment $paymentNo"
                when (receipt.receiptType) {
                    // Zero amounts pass for every type; only the sign is constrained.
                    ReceiptType.FiscalInvoice, ReceiptType.DebitNote -> {
                        if (payment.paymentAmount < BigDecimal.ZERO) errors.add("RCPT028: $prefix: Amount must be >= 0 for ${receipt.receiptType}")
                    }
                    ReceiptType.CreditNote -> {
                        if (payment.paymentAmount > BigDecimal.ZERO) errors.add("RCPT028: $prefix: Amount must be <= 0 for credit notes")
                    }
                }
                if (payment.moneyTypeCode.isBlank()) errors.add("$prefix: Payment method code cannot be blank")
            }
        }

        private fun validateTaxes(receipt: Receipt, errors: MutableList<String>) {
            // With no tax entries it returns early, so matching against lines is skipped.
            if (receipt.receiptTaxes.isEmpty()) {
                errors.add("RCPT017: At least one tax line must be provided")
                return
            }
            receipt.receiptTaxes.forEachIndexed { idx, tax ->
                val taxNo = idx + 1
                val prefix = "Tax $taxNo"
                when (receipt.receiptType) {
                    ReceiptType.FiscalInvoice, ReceiptType.DebitNote -> {
                        if (tax.taxAmount < BigDecimal.ZERO) errors.add("RCPT028: $prefix: Tax amount must be >= 0 for ${receipt.receiptType}")
                        if (tax.salesAmountWithTax < BigDecimal.ZERO) errors.add("RCPT028: $prefix: Sales amount must be >= 0 for ${receipt.receiptType}")
                    }
                    ReceiptType.CreditNote -> {
                        if (tax.taxAmount > BigDecimal.ZERO) errors.add("RCPT028: $prefix: Tax amount must be <= 0 for credit notes")
                        if (tax.salesAmountWithTax > BigDecimal.ZERO) errors.add("RCPT028: $prefix: Sales amount must be <= 0 for credit notes")
                    }
                }
                // A tax entry groups the lines with the same taxId and an equal percent. A null
                // percent matches only a null percent, through amountsEqual.
                val matchingLines = receipt.receiptLines.filter { l -> l.taxId == tax.taxId && amountsEqual(l.taxPercent, tax.taxPercent) }
                // If no line matches, the sales and tax amounts of this entry are not
                // recalculated.
                if (matchingLines.isNotEmpty()) {
                    val sumMatchingLineTotals = matchingLines.fold(BigDecimal.ZERO) { acc, l -> acc.add(l.receiptLineTotal) }
                    // A null percent is treated as zero, so the expected tax for such a group is
                    // 0.
                    val taxPercent = tax.taxPercent ?: BigDecimal.ZERO
                    val salesDiff = tax.salesAmountWithTax.subtract(sumMatchingLineTotals).abs()
                    // The tax-exclusive recalculation below runs only when the sales amount
                    // differs from the plain line sum.
                    if (salesDiff > MoneyConstants.ONE_CENT) {
                        if (receipt.receiptLinesTaxInclusive) errors.add("RCPT027: $prefix: Sales amount with tax should equal sum of line totals for tax-inclusive receipt")
                        else {
                            // For example, exclusive lines of 100 at 15% give 100 × (1 + 15/100) =
                            // 115.
                            val expectedSalesWithTax = sumMatchingLineTotals.multiply(BigDecimal.ONE.add(taxPercent.divideHalfUp(BigDecimal(100))))
                            val salesDiffWithTax = tax.salesAmountWithTax.subtract(expectedSalesWithTax)
                            if (salesDiffWithTax.abs() > MoneyConstants.ONE_CENT) errors.add("RCPT027: $prefix: Sales amount with tax calculation incorrect for tax-exclusive receipt")
                        }
                    }
                    val expectedTax = if (receipt.receiptLinesTaxInclusive) {
                        // For inclusive lines, the tax is taken out of the gross amount. For
                        // example, 115 × 15 / (100 + 15) = 15.
                        sumMatchingLineTotals.multiply(taxPercent).divideHalfUp(BigDecimal(100).add(taxPercent))
                    } else {
                        // For exclusive lines, the tax is applied on top of the net amount. For
                        // example, 100 × 15 / 100 = 15.
                        sumMatchingLineTotals.multiply(taxPercent).divideHalfUp(BigDecimal(100))
                    }
                    val taxDiff = tax.taxAmount.subtract(expectedTax)
                    if (taxDiff.abs() > MoneyConstants.ONE_CENT) errors.add("RCPT026: $prefix: Tax amount calculation incorrect (expected: $expectedTax, actual: ${tax.taxAmount})")
                }
            }
        }

        private fun validateTaxRates(receipt: Receipt, ctx: ValidationContext, errors: MutableList<String>) {
            val cfg = ctx.prinezoDeviceConfig
            val isFiscalTaxpayer = ctx.isVatTaxpayer
            // If the config fetch failed, there is no list of permitted taxes, so every check in
            // this function is skipped.
            if (cfg !is Success) return
            val applicableTaxes = cfg.value.applicableTaxes
            receipt.receiptLines.forEachIndexed { idx, line ->
                val lineNo = idx + 1
                val receiptDate = receipt.receiptDate
                // Only the first config entry with this ID is used, even if several entries share
                // it.
                val matchedTax = applicableTaxes.firstOrNull { it.taxID == line.taxId }
                if (matchedTax == null) {
                    errors.add("RCPT025: Line $lineNo: Tax ID ${line.taxId} is not valid")
                } else {
                    // The config holds the percent as a Double, which is converted for comparison.
                    // A line with no percent matches only a config entry with no percent.
                    if (!amountsEqual(line.taxPercent, matchedTax.taxPercent?.toDecimal())) errors.add("RCPT025: Line $lineNo: Tax percent ${line.taxPercent ?: "null"}% doesn't match tax ID ${line.taxId}")
                    // The validity window includes both ends, and a null validTill leaves it
                    // open-ended.
                    if (receiptDate.before(matchedTax.validFrom) || (matchedTax.validTill != null && receiptDate.after(matchedTax.validTill))) errors.add("RCPT025: Line $lineNo: Tax ID ${line.taxId} is not valid on receipt date")
                    // Any positive percent counts as VAT here, and a null percent is treated as 0.
                    if (!isFiscalTaxpayer && (matchedTax.taxPercent ?: 0.0) > 0.0) errors.add("RCPT021: Line $lineNo: VAT tax cannot be used by non-VAT taxpayer")
                }
            }
            // The same three rules are applied again to the receipt-level tax entries, so a
            // mismatch can be reported for both a line and its tax entry.
            receipt.receiptTaxes.forEachIndexed { idx, tax ->
                val taxNo = idx + 1
                val receiptDate = receipt.receiptDate
                val matchedTax = applicableTaxes.firstOrNull { it.taxID == tax.taxId }
                if (matchedTax == null) {
                    errors.add("RCPT025: Tax $taxNo: Tax ID ${tax.taxId} is not valid")
                } else {
                    if (!amountsEqual(tax.taxPercent, matchedTax.taxPercent?.toDecimal())) errors.add("RCPT025: Tax $taxNo: Tax percent ${tax.taxPercent ?: "null"}% doesn't match tax ID ${tax.taxId}")
                    if (receiptDate.before(matchedTax.validFrom) || (matchedTax.validTill != null && receiptDate.after(matchedTax.validTill))) errors.add("RCPT025: Tax $taxNo: Tax ID ${tax.taxId} is not valid on receipt date")
                    if (!isFiscalTaxpayer && (matchedTax.taxPercent ?: 0.0) > 0.0) errors.add("RCPT021: Tax $taxNo: VAT tax cannot be used by non-VAT taxpayer")
                }
            }
        }
    }
}
