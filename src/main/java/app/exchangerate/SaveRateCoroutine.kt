/*
 * Saves one rate from the base currency through the save use case and updates the view model's
 * flags around the call. On success it clears _isSaving, which closes the form, and reloads the
 * rates. On a failed result or a thrown exception it sets the message and leaves the form open.
 */
package app.exchangerate

import android.util.Log
import java.math.BigDecimal

internal suspend fun SaveRateCoroutine(viewModel: ExchangeRateListViewModel, toCurrency: String, rateValue: Double) {
    try {
        viewModel._isLoading.value = true
        viewModel._errorMessage.value = ""

        // The Double goes through its string form, so 0.1 becomes BigDecimal "0.1" and not the
        // long binary expansion of 0.1.
        val result = viewModel.exchangeRateApi.m(
            toCurrency,
            BigDecimal(rateValue.toString()),
        )

        result
            .onSuccess {
                viewModel._isLoading.value = false
                viewModel._isSaving.value = false
                viewModel.loadRates()
            }
            .onFailure { error ->
                Log.e("ExchangeRateListViewModel", "Error saving rate", error)
                viewModel._errorMessage.value = "Error saving rate: ${error.message}"
                viewModel._isLoading.value = false
            }
    } catch (e: Exception) {
        Log.e("ExchangeRateListViewModel", "Error saving rate", e)
        viewModel._errorMessage.value = "Error saving rate: ${e.message}"
        viewModel._isLoading.value = false
    }
}
