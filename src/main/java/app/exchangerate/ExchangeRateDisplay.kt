package app.exchangerate

/**
 * One rate as the list summarises it: the currency it converts to, the rate, and whether that
 * currency is the one currently selected.
 */
data class ExchangeRateDisplay(
    val toCurrency: String,
    val rate: Double,
    val isActive: Boolean,
)
