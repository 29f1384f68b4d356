package app.receipt4

/**
 * What a credit note credits. The receipt detail screen records every credit it starts as
 * CREDIT_ALL; CREDIT_ITEMS keeps the first slot of the ordinal table in ReceiptTypeMapping.
 */
enum class CreditScope {
    CREDIT_ITEMS,
    CREDIT_ALL
}
