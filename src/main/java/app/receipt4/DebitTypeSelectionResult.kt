package app.receipt4

/**
 * Result class for debit type selection with reason.
 */
data class DebitTypeSelectionResult(
    val debitType: DebitType,
    val reason: String
)
