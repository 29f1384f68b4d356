package app.fiscal3

/** What reading a scanned purchase receipt gives: its data (SuccessResult), or why it could not be read (ErrorResult). */
sealed class ReceiptExtractionResult

/** The extraction result under the name that SuccessResult and ErrorResult extend. */
typealias OnlineDebitNoteContinuation = ReceiptExtractionResult
