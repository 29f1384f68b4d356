package app.pos.ui

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import kotlinx.coroutines.flow.FlowCollector

import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * Variant 0 handles the currency list, 1 categories, 2 available currencies, and any other value
 * the device-config tax result.
 */
class ConfigUpdateHandler(
    val viewModel: PosViewModel, val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val currencies = value as List<Currency>
                val posViewModel = viewModel
                // The raw list is stored before the UI state, so readers of currencies see it
                // first.
                posViewModel.currencies.value = currencies
                val uiState = posViewModel.uiState
                uiState.value = PosUiState.a(
                    uiState.value, null, null, null, null, null, false, null, null, currencies, false,
                    null, null, null, 16127
                )
                // The first currency flagged isDefault wins. If none is flagged, or its code is
                // already selected, currencyCode is left alone, so an empty list keeps the current
                // code.
                val defaultCurrency = currencies.firstOrNull { it.isDefault }
                if (defaultCurrency != null &&
                    posViewModel.uiState.value.currencyCode != defaultCurrency.currencyCode
                ) {
                    val state = posViewModel.uiState
                    state.value = PosUiState.a(
                        state.value, null, defaultCurrency.currencyCode, null, null, null, false,
                        null, null, null, false, null, null, null, 16381
                    )
                }
            }

            1 -> {
                val list = value as List<*>
                val posViewModel = viewModel
                posViewModel.categories.value = list
                val uiState = posViewModel.uiState
                uiState.value = PosUiState.a(
                    uiState.value, null, null, null, null, null, false, null, list, null, false,
                    null, null, null, 16255
                )
            }

            2 -> {
                val list = value as List<*>
                val posViewModel = viewModel
                posViewModel.availableCurrencies.value = list
                // Recalculation runs on the new list before the UI state is rewritten.
                posViewModel.recalculate()
                val uiState = posViewModel.uiState
                uiState.value = PosUiState.a(
                    uiState.value, null, null, null, null, null, false, null, null, null, false,
                    null, null, null, 15871
                )
            }

            else -> {
                val result = value as ApiResult<*>
                val posViewModel = viewModel
                val taxes = posViewModel.applicableTaxes
                // Success takes taxes from the PrinezoDeviceConfig. ErrorStatus falls back to
                // fallbackTaxes, and any other ApiResult leaves taxes unchanged.
                if (result is Success<*>) {
                    taxes.value = (result.data as PrinezoDeviceConfig).applicableTaxes
                } else if (result is ErrorStatus<*>) {
                    val fallback = PosViewModel.fallbackTaxes(posViewModel)
                    taxes.value = fallback
                }
            }
        }
    }
}
