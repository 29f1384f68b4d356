package app.fiscal4

/**
 * A credit note that the fiscal authority accepted.
 */
typealias SubmissionSuccess = ReceiptSuccess
