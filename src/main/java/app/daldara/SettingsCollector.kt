/*
 * Routes each value from a flow into the view model's state holders, choosing the target by the
 * mode given at construction. Organization settings are also split into separate holders for
 * strategy, tiering and display options. Their tiering rules JSON is parsed, and default rules are
 * used when the JSON is absent or cannot be turned into rules.
 */
package app.daldara

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.certificates.JsonUtils
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieringRules

// mode 0: organization settings, 1: exchange rates, otherwise: currencies.
class SettingsCollector(private val viewModel: CurrencySettingsViewModel, private val mode: Int) : FlowCollector<Any?> {

    /**
     * The scope argument is ignored and the collector always runs in mode 0.
     */
    constructor(viewModel: CurrencySettingsViewModel, scope: CoroutineScope) : this(viewModel, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val settings = value as OrganizationSettings?
                viewModel._organizationSettings.value = settings

                // A null value clears only the settings; strategy, tiering, dual currency and
                // preferred currency keep their last values.
                if (settings != null) {
                    viewModel._pricingStrategy.value = settings.pricingStrategy
                    viewModel._tieringEnabled.value = settings.tieringEnabled
                    viewModel._dualCurrencyEnabled.value = settings.dualCurrencyDisplay
                    viewModel._preferredDisplayCurrency.value = settings.preferredDisplayCurrency

                    val jsonStr: String? = settings.tieringRulesJson
                    if (jsonStr != null) {
                        try {
                            // A null result from fromJson fails the non-null assertion, and the
                            // catch below turns that into default TieringRules, the same as a
                            // parse error.
                            viewModel._tieringRules.value = JsonUtils.fromJson(TieringRules::class.java, jsonStr)!!
                        } catch (e: Exception) {
                            viewModel._tieringRules.value = TieringRules()
                        }
                    } else {
                        viewModel._tieringRules.value = TieringRules()
                    }
                }
            }
            // The cast checks only that the value is a non-null List, not its element types, so a
            // null emission throws here.
            1 -> viewModel._exchangeRates.value = value as List<ExchangeRate>
            else -> viewModel._currencies.value = value as List<Currency>
        }
    }
}
