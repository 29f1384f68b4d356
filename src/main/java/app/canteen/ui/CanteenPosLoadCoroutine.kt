/*
 * Runs one of five loads for the canteen point-of-sale view model, chosen by caseIndex, and writes
 * each result into viewModel.uiState by copying the current state with only the changed fields
 * replaced. Currencies, categories and items come from observed flows, so their fields are
 * rewritten on every emission, while combos and favourites are fetched once from prinezoApi. Each
 * load catches and logs its own exceptions under the tag CanteenPOSVM, and only the item load also
 * puts an error message into the state.
 */
package app.canteen.ui

import app.canteen.ui.CanteenViewModel as CanteenPosViewModel
import android.util.Log
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class CanteenPosLoadCoroutine(
    private val viewModel: CanteenPosViewModel,
    private val caseIndex: Int
) {
    suspend fun run() {
        // Indexes 0 to 3 pick a fixed load, and every other value, negatives included, loads
        // items; for the flow-based loads, run returns only once the observed flow completes or
        // fails.
        when (caseIndex) {
            0 -> loadCurrencies()
            1 -> loadCategories()
            2 -> loadCombos()
            3 -> loadFavourites()
            else -> loadItems()
        }
    }

    private suspend fun loadCurrencies() {
        try {
            // Keeps a currency only if it has a non-null rateInUSD and some exchange rate targets
            // its code, e.g. USD (rate 1), ZWL (rate null) and EUR (rate 0.9) with rates targeting
            // USD and ZWL yield just ["USD"].
            combine(
                viewModel.source.currencyRepository.observeCurrencies(),
                viewModel.source.exchangeRateRepository.observeExchangeRates(),
            ) { currencies, rates ->
                currencies.filter { it.rateInUSD != null }
                    .filter { baseCurrency ->
                        rates.any { rate -> rate.targetCurrencyCode == baseCurrency.currencyCode }
                    }
                    .map { it.currencyCode }
                    .filter { it.isNotBlank() }
            }.catch { }
                .collect { currencies ->
                    viewModel.uiState.value = viewModel.uiState.value.copy(availableCurrencies = currencies)
                }
        } catch (e: Exception) {
            // Reached only by errors thrown outside the two source flows, such as in the collect
            // body, because the flow's own catch ends those without logging.
            Log.e("CanteenPOSVM", "Error loading currencies", e)
        }
    }

    private suspend fun loadCategories() {
        try {
            // A null from loadLogs ends this load before anything is observed, so categories keep
            // their previous value.
            val deviceSerial = viewModel.prinezoApi.loadLogs() ?: return
            // Names are the prinezoCode values of active categories, with null and blank ones
            // dropped, then deduplicated and sorted.
            viewModel.categoryRepository.observeCategories(deviceSerial)
                .catch { }
                .collect { categories ->
                    val names = categories
                        .filter { it.isActive }
                        .mapNotNull { it.prinezoCode?.ifBlank { null } }
                        .filter { it.isNotBlank() }
                        .distinct()
                        .sorted()
                    viewModel.uiState.value = viewModel.uiState.value.copy(categories = names)
                }
        } catch (e: Exception) {
            Log.e("CanteenPOSVM", "Error loading categories", e)
        }
    }

    private suspend fun loadCombos() {
        try {
            // The list loadDeviceInfo returns replaces combos wholesale.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                combos = viewModel.prinezoApi.loadDeviceInfo(),
            )
        } catch (e: Exception) {
            Log.e("CanteenPOSVM", "Error loading combos", e)
        }
    }

    private suspend fun loadFavourites() {
        try {
            viewModel.uiState.value = viewModel.uiState.value.copy(favouriteItemIds = viewModel.prinezoApi.loadTaxCodes())
            // Rerun after the favourite set changes, and skipped when loadTaxCodes throws.
            viewModel.filterVisibleItems()
        } catch (e: Exception) {
            Log.e("CanteenPOSVM", "Error loading favourites", e)
        }
    }

    private suspend fun loadItems() {
        try {
            // Set before subscribing, so loading shows until the first emission or an error clears
            // it.
            viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = true)
            // An upstream error clears isLoading and stores its message, then the flow completes
            // without reaching the outer catch.
            viewModel.itemRepository.observeItems()
                .catch { throwable ->
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        isLoading = false,
                        errorMessage = "Error loading items: ${throwable.message}",
                    )
                }
                .collect { items ->
                    viewModel.loadCategories(items)
                    viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
                    // Runs after this emission's categories are loaded and isLoading is cleared.
                    viewModel.filterVisibleItems()
                }
        } catch (e: Exception) {
            Log.e("CanteenPOSVM", "Error loading items", e)
            // Covers errors thrown in the collect body or when setting isLoading, using the same
            // message format as the flow's own catch.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                isLoading = false,
                errorMessage = "Error loading items: ${e.message}"
            )
        }
    }
}
