package app.fiscal4

/**
 * What signing and submitting a receipt gave (ReceiptSubmitter): ReceiptSuccess, a validation or
 * network failure, or an unknown status.
 */
typealias SubmissionResponse = FiscalTaskBase
