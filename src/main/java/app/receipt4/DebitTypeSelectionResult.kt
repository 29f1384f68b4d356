package app.receipt4

/**
 * Result class for debit type selection with reason.
 */
data class DebitTypeSelectionResult(
    val debitType: DebitType,
    val reason: String
) {
    /** The dialog only offers item debits, so the type is DEBIT_ITEMS. */
    constructor(reason: String) : this(DebitType.DEBIT_ITEMS, reason)
}
