package validation

import invoice.ReceiptValidationInvalid
import invoice.ReceiptValidationResult
import invoice.ReceiptValidationValid
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt

/**
 * The checks that a sale's receipt passes before its invoice is created (the invoice manager
 * CreateValidatedInvoiceUseCase runs them; provider 103 of the component builds it). Every failing check adds its
 * message, so the caller sees them all at once.
 */
class InvoiceValidator {

    fun validate(receipt: Receipt): ReceiptValidationResult {
        val errors = ArrayList<String>()
        if (receipt.receiptCurrency.isBlank()) {
            errors.add("Receipt currency is missing")
        }
        if (receipt.receiptLines.isEmpty()) {
            errors.add("Receipt has no lines")
        }
        receipt.receiptLines.forEachIndexed { index, line ->
            if (line.receiptLineQuantity <= BigDecimal.ZERO) {
                errors.add("Line ${index + 1} (${line.receiptLineName}): quantity must be greater than zero")
            }
            if (line.receiptLineTotal < BigDecimal.ZERO) {
                errors.add("Line ${index + 1} (${line.receiptLineName}): total must not be negative")
            }
        }
        if (receipt.receiptTotal < BigDecimal.ZERO) {
            errors.add("Receipt total must not be negative")
        }
        if (receipt.receiptPayments.isEmpty()) {
            errors.add("Receipt has no payments")
        }
        return if (errors.isEmpty()) ReceiptValidationValid else ReceiptValidationInvalid(errors)
    }
}
