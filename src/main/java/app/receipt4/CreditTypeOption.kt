package app.receipt4

/**
 * Result of the credit type dialog: the scope and the reason the user typed.
 */
data class CreditTypeOption(
    val creditScope: CreditScope,
    val reason: String
) {
    /** The dialog's confirmation credits the whole receipt, so the scope is CREDIT_ALL. */
    constructor(reason: String) : this(CreditScope.CREDIT_ALL, reason)
}
