package app.fiscal4

/**
 * The outcome of submitting a receipt to the fiscal authority, as the debit note use case names it.
 */
typealias ReceiptProcessingOutcome = FiscalTaskBase
