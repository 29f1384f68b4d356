/*
 * Loads the data for the rate list into the view model's flows. loadCurrenciesCoroutine refreshes
 * the currency repository, then sets the base currency and the full currency list; it only logs
 * any failure. RatesLoadingCoroutine collects the repository's rate stream for as long as its
 * coroutine lives. It drops deleted rates, publishes the rest, and builds display rows whose
 * active flag compares each target with the base currency at that moment.
 */
package app.exchangerate

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import net.lorsavia.zw.wiiva.domain.model.toDomain

internal suspend fun loadCurrenciesCoroutine(viewModel: ExchangeRateListViewModel) {
    try {
        viewModel.currencyRepository.refreshCurrencies()
        viewModel._selectedCurrency.value = viewModel.currencyRepository.getCurrentCurrency()?.toDomain()
        viewModel._exchangeRates.value = viewModel.currencyRepository.getAllCurrencies().map { it.toDomain() }
    } catch (e: Exception) {
        Log.e("ExchangeRateListViewModel", "Error loading currencies", e)
    }
}

internal suspend fun RatesLoadingCoroutine(viewModel: ExchangeRateListViewModel) {
    try {
        viewModel._isLoading.value = true
        viewModel._errorMessage.value = ""

        viewModel.exchangeRateRepository.observeExchangeRates()
            .map { all -> all.filter { it.deletedAt == null } }
            .onEach { rates -> viewModel.mutableExchangeRates.value = rates }
            .map { rates ->
                rates.map { rate ->
                    ExchangeRateDisplay(
                        toCurrency = rate.toCurrency,
                        rate = rate.rate.toDouble(),
                        isActive = viewModel._selectedCurrency.value?.currencyCode == rate.toCurrency,
                    )
                }
            }.collect { updatedRates ->
                viewModel._currencies.value = updatedRates
                // Loading clears on the first emission and stays clear for later ones.
                viewModel._isLoading.value = false
            }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("ExchangeRateListViewModel", "Error loading rates", e)
        viewModel._errorMessage.value = "Error loading rates: ${e.message}"
        viewModel._isLoading.value = false
    }
}
