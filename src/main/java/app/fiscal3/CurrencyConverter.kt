package app.fiscal3

import app.repository.ExchangeRateRepository
import app.util.DecimalUtils
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Converts amounts between currencies using the exchange rate for the given day.
 */
class CurrencyConverter(private val exchangeRateRepository: ExchangeRateRepository) {

    /**
     * Converts [amount] from [fromCurrency] to [toCurrency] using the exchange rate for [dayStart].
     * Returns null if no exchange rate is available.
     * If currencies are the same, returns the original amount.
     */
    suspend fun convert(amount: BigDecimal, fromCurrency: String, toCurrency: String, dayStart: Long): BigDecimal? {
        // Same-currency input skips lookup and rounding, so the amount is returned unrounded.
        if (fromCurrency.equals(toCurrency, ignoreCase = true)) return amount
        // The lookup runs on the IO dispatcher. A missing rate returns null rather than throwing.
        val rate = withContext(Dispatchers.IO) {
            exchangeRateRepository.getExchangeRate(fromCurrency, toCurrency, dayStart)
        } ?: return null
        // The product is rounded once, after the multiplication.
        return DecimalUtils.roundToCents(amount.multiply(rate.rate))
    }
}
