package app.receipt4

/**
 * What a credit note credits: the lines and quantities chosen on the credit items screen, or the
 * whole receipt. CREDIT_ITEMS keeps the first slot of the ordinal table in ReceiptTypeMapping.
 */
enum class CreditScope {
    CREDIT_ITEMS,
    CREDIT_ALL
}
