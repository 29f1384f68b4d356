package app.db.entity

/**
 * Value object for a price configuration.
 *
 * @param currency Currency code
 * @param type Price type
 * @param saleAmount Price amount
 * @param costAmount Optional cost basis
 * @param effectiveFrom Optional start timestamp (milliseconds since epoch)
 * @param effectiveTo Optional end timestamp (milliseconds since epoch)
 */
data class PriceEntry(
    val currency: String,
    val type: String,
    val saleAmount: java.math.BigDecimal?,
    val costAmount: java.math.BigDecimal?,
    val effectiveFrom: Long?,
    val effectiveTo: Long?,
)
