package app.fiscal4

/**
 * General error.
 */
data class Error(val message: String) : InvoiceFailure()
