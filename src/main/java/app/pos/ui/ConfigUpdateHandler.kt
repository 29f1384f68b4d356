package app.pos.ui

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import kotlinx.coroutines.flow.FlowCollector

import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig

/**
 * Variant 0 handles the currency list, 1 categories, 2 the items, and any other value the
 * device-config tax result.
 */
class ConfigUpdateHandler(
    val viewModel: PosViewModel, val variant: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val currencies = value as List<Currency>
                val state = viewModel.state
                state.value = state.value.copy(availableCurrencies = currencies)
                // The first currency flagged isDefault wins. If none is flagged, or its code is
                // already selected, the currency is left alone, so an empty list keeps the current
                // code.
                val defaultCurrency = currencies.firstOrNull { it.isDefault }
                if (defaultCurrency != null && state.value.currency != defaultCurrency.currencyCode) {
                    state.value = state.value.copy(currency = defaultCurrency.currencyCode)
                }
            }

            1 -> {
                val list = value as List<*>
                val state = viewModel.state
                state.value = state.value.copy(categories = list)
            }

            2 -> {
                // The items: kept, filtered again, and the loading flag cleared.
                @Suppress("UNCHECKED_CAST")
                viewModel.setItems(value as List<Item>)
            }

            else -> {
                val result = value as ApiResult<*>
                val posViewModel = viewModel
                val taxes = posViewModel.applicableTaxes
                // Success takes taxes from the PrinezoDeviceConfig. ErrorStatus falls back to
                // the default taxes, and any other ApiResult leaves taxes unchanged.
                if (result is Success<*>) {
                    taxes.value = (result.data as PrinezoDeviceConfig).applicableTaxes
                } else if (result is ErrorStatus) {
                    val fallback = posViewModel.defaultTaxes()
                    taxes.value = fallback
                }
            }
        }
    }
}
