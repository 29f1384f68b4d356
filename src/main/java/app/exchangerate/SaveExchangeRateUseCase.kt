package app.exchangerate

import app.prinezo.api.PrinezoApi
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import java.math.BigDecimal
import java.util.UUID
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate

/**
 * Saves a rate that the user types on the exchange-rate list: from the current (default) currency
 * to the one picked in the form, for the device's organisation, in force from now.
 */
class SaveExchangeRateUseCase(
    private val exchangeRateRepository: ExchangeRateRepository,
    private val currencyRepository: CurrencyRepository,
    private val prinezoApi: PrinezoApi
) {

    /** Saves the rate from the current currency to [toCurrency]; fails when no currency is current. */
    suspend fun m(toCurrency: String, rate: BigDecimal): Result<ExchangeRate> {
        val fromCurrency = currencyRepository.getCurrentCurrency()?.currencyCode
            ?: return Result.failure(IllegalStateException("No default currency is set"))
        val now = System.currentTimeMillis()
        val exchangeRate = ExchangeRate(
            uuid = UUID.randomUUID().toString(),
            organisationId = prinezoApi.getOrganisationId(),
            fromCurrency = fromCurrency,
            toCurrency = toCurrency,
            rate = rate,
            effectiveFrom = now,
            createdAt = now,
            updatedAt = now,
            lastModified = now
        )
        return exchangeRateRepository.saveExchangeRate(exchangeRate)
    }
}
