package app.receipt4

/**
 * What a debit note adjusts. The debit type dialog always picks DEBIT_ITEMS; DEBIT_AMOUNT keeps
 * the first slot of the ordinal table in ReceiptTypeMapping.
 */
enum class DebitType {
    DEBIT_AMOUNT,
    DEBIT_ITEMS
}
