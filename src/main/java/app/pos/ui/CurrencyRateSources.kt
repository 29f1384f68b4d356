package app.pos.ui

import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository

/**
 * The two repositories that the POS and canteen view models observe together to list the
 * currencies a sale can be paid in: X gives the currencies and Y their exchange rates.
 */
class CurrencyRateSources(
    @JvmField val X: CurrencyRepository,
    @JvmField val Y: ExchangeRateRepository
)
