package app.daldara

import net.lorsavia.zw.wiiva.domain.model.TieringRules

/**
 * The currency settings as one value, in the order that CurrencySettingsViewModel combines them.
 */
data class SettingsUiState(
    val preferredCurrency: String?,
    val pricingStrategy: String,
    val dualCurrencyEnabled: Boolean,
    val tieringRules: TieringRules,
    val exchangeRate: Double,
    val baseCurrency: String,
    val currencyList: List<String>,
)
