package app.fiscal4

/**
 * General error.
 */
data class ErrorResult2(val message: String) : InvoiceFailure()
