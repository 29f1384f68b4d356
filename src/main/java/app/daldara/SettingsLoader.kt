/*
 * Starts the long-running collections that feed SettingsCollector. Currencies are refreshed first
 * and then observed with mode 2. Exchange rates come from a query on the exchange_rates table
 * scoped to the stored organisation id and are delivered with mode 1. Each call suspends for as
 * long as its flow is being collected.
 */
package app.daldara

import app.db.queries.QueryDispatcher
import app.repository.CaseDispatchWrapper
import app.repository.ExchangeRateRepository
import app.printsync.a8_2

suspend fun CurrencySettingsViewModel.loadCurrencies() {
    val repository = this.currencyRepository
    // The refresh runs to completion before the observation starts.
    repository.refreshCurrencies()
    repository.observeCurrencies().collect(SettingsCollector(this, 2))
}

suspend fun CurrencySettingsViewModel.loadExchangeRates() {
    val organizationId: String? = this.preferencesRepository.getOrganisationId()
    // Without a stored organisation id nothing is collected, the function returns at once and the
    // rates holder keeps its current value.
    if (organizationId != null) {
        val exchangeRateSource = this.exchangeRateSource
        // This throws ClassCastException if the source holds another repository type.
        val exchangeRateDao = (exchangeRateSource.repository as ExchangeRateRepository).exchangeRateDao
        // Flow re-queried whenever the exchange_rates table changes.
        val ratesQuery = a8_2.a(
            exchangeRateDao.database,
            arrayOf("exchange_rates"),
            QueryDispatcher(organizationId, 26),
        )
        val rates = CaseDispatchWrapper(ratesQuery, 4)
        rates.collect(SettingsCollector(this, 1))
    }
}
