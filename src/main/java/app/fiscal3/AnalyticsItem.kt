package app.fiscal3

/**
 * Analytics item: a product name and its price.
 */
data class AnalyticsItem(
    val productName: String,
    val price: Double
)
