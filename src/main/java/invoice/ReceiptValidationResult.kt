package invoice

/** What [validation.InvoiceValidator] says of a receipt before its invoice is created. */
sealed class ReceiptValidationResult

/** The receipt may become an invoice. */
data object ReceiptValidationValid : ReceiptValidationResult()

/** The receipt may not become an invoice, for each of [errors]. */
data class ReceiptValidationInvalid(val errors: List<String>) : ReceiptValidationResult()
