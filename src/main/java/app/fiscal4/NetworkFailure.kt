package app.fiscal4

/**
 * A credit note that could not be sent.
 */
typealias NetworkFailure = ReceiptNetworkFailure
