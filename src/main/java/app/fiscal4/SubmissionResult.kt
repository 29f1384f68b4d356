package app.fiscal4

/**
 * The outcome of submitting a credit note, as the credit note flow names it.
 */
typealias SubmissionResult = FiscalTaskBase
