/*
 * Applies one settings change to the state holders of a CurrencySettingsViewModel, with index
 * choosing the change and p1 carrying its value. Kinds 0 and 1 keep the pricing strategy and dual
 * currency in step, and kinds 2 and 3 add or drop entries by copying the tiering rules map. Kinds
 * 6, 7, 9 and 10 copy the preferred currency object with one field changed, and kind 8 applies a
 * named template. Kind 11 sets the exchange rate, and any index from 12 up or below 0 sets the
 * base currency. The composable bodies in this package build kinds 0, 1, 6, 7 and 8.
 */
package app.daldara

import androidx.lifecycle.x0_2
import java.math.BigDecimal
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import coroutines.z_2

class SettingsUpdateHandler(val viewModel: CurrencySettingsViewModel, val index: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // p1 is cast first, so a null or non-String value throws before any state changes.
                val strategy = p1 as String
                val viewModel = viewModel
                viewModel.pricingStrategyState.value = strategy

                // Any strategy other than TIERED turns dual currency off
                if (strategy != "TIERED") {
                    viewModel.dualCurrencyState.value = false
                }
            }
            1 -> {
                val booleanValue = p1 as Boolean
                val viewModel2 = viewModel
                // Together with kind 0, this keeps dual currency true only alongside TIERED, as
                // far as these two kinds go. For example, turning dual on while the strategy is
                // SIMPLE leaves the strategy TIERED and dual true.
                viewModel2.dualCurrencyState.value = booleanValue

                // Enabling dual currency switches the strategy to TIERED
                if (booleanValue) {
                    viewModel2.pricingStrategyState.value = "TIERED"
                }
            }
            2 -> {
                val code = p1 as String
                val formattedCode = code
                val viewModel3 = viewModel
                val tieringRulesFlow = viewModel3.tieringRulesState
                val rules = tieringRulesFlow.value

                // A code already present keeps its existing rule, and only a new code gets a
                // default CurrencyTieringRule(). For example, adding USD twice leaves one USD
                // entry holding its first rule.
                if (!rules.currencyRules.containsKey(formattedCode)) {
                    val newRules = rules.currencyRules
                    val newRule = CurrencyTieringRule()
                    // The map is replaced, not mutated: newRules + Pair builds a new map, and
                    // rules.copy places it in a new TieringRules that is assigned to the state
                    // holder.
                    tieringRulesFlow.value =
                        rules.copy(newRules + Pair(formattedCode, newRule))
                }
            }
            3 -> {
                val code = p1 as String
                val itemToDelete = code
                val viewModel4 = viewModel
                val tieringRulesFlow = viewModel4.tieringRulesState
                val rules = tieringRulesFlow.value

                val newRulesMap = rules.currencyRules
                // Removing a code that is not in the map still assigns a new copy with the same
                // entries.
                tieringRulesFlow.value = rules.copy(newRulesMap - itemToDelete)
            }
            // Own kinds that nothing builds, moved to UnbuiltSettingsUpdates.
            4, 5 -> throw IllegalArgumentException("SettingsUpdateHandler kind $index")
            6 -> {
                val code = p1 as String
                val currencyCode = code
                val viewModel7 = viewModel
                // If preferredCurrencyState holds null, ?.copy yields null and the state stays
                // null, so the change is lost. Kinds 7, 9 and 10 behave the same way.
                viewModel7.preferredCurrencyState.value =
                    viewModel7.preferredCurrencyState.value?.copy(primaryRateId = currencyCode)
            }
            7 -> {
                // p1 may be null here, so the secondary rate id can be cleared.
                val code = p1 as String?
                val currencyCode2 = code
                val viewModel8 = viewModel
                viewModel8.preferredCurrencyState.value =
                    viewModel8.preferredCurrencyState.value?.copy(secondaryRateId = currencyCode2)
            }
            8 -> {
                val templateName = p1 as String
                val viewModel9 = viewModel
                val tieringRulesFlow = viewModel9.tieringRulesState
                val dualCurrencyFlow = viewModel9.dualCurrencyState
                val pricingStrategyFlow = viewModel9.pricingStrategyState

                // Each known template sets strategy, dual currency and rules together, always
                // pairing SIMPLE with false and TIERED with true. A name that matches no branch
                // falls through the when and changes nothing.
                when (templateName) {
                    "Simple Multi-Currency" -> {
                        pricingStrategyFlow.value = "SIMPLE"
                        dualCurrencyFlow.value = false
                        tieringRulesFlow.value = TieringRules()
                    }
                    "Zimbabwe Two-Rate" -> {
                        pricingStrategyFlow.value = "TIERED"
                        dualCurrencyFlow.value = true
                        // Zimbabwe Two-Rate replaces the rules with exactly two entries: USD with
                        // CurrencyTieringRule(1.43, 30.0, false) and ZWG with (1, 5.0, false). Any
                        // other codes in the old map are dropped.
                        val mapOf = mapOf(
                            Pair(
                                "USD",
                                CurrencyTieringRule(
                                    BigDecimal("1.43"),
                                    BigDecimal("30.0"),
                                    false
                                )
                            ),
                            Pair(
                                "ZWG",
                                CurrencyTieringRule(
                                    BigDecimal.ONE,
                                    BigDecimal("5.0"),
                                    false
                                )
                            )
                        )
                        tieringRulesFlow.value = TieringRules(mapOf)
                    }
                    "Promotional Pricing" -> {
                        pricingStrategyFlow.value = "TIERED"
                        dualCurrencyFlow.value = true
                        // Promotional Pricing keeps only a USD entry, so a ZWG rule left by an
                        // earlier template is removed.
                        val mapOf2 = mapOf(
                            Pair(
                                "USD",
                                CurrencyTieringRule(
                                    BigDecimal("1.2"),
                                    BigDecimal("15.0"),
                                    false
                                )
                            )
                        )
                        tieringRulesFlow.value = TieringRules(mapOf2)
                    }
                    // Custom leaves the current settings unchanged
                    "Custom" -> {}
                }
            }
            9 -> {
                val booleanValue2 = p1 as Boolean
                val isEnabled = booleanValue2
                val viewModel10 = viewModel
                viewModel10.preferredCurrencyState.value =
                    viewModel10.preferredCurrencyState.value?.copy(dualCurrencyDisplay = isEnabled)
            }
            10 -> {
                val code = p1 as String
                val currencyCode3 = code
                val viewModel11 = viewModel
                viewModel11.preferredCurrencyState.value =
                    viewModel11.preferredCurrencyState.value?.copy(preferredDisplayCurrency = currencyCode3)
            }
            11 -> {
                // p1 must be a boxed Double, so an Int or Float argument fails the cast.
                val value = p1 as Double
                val rate = value
                val viewModel12 = viewModel
                viewModel12.exchangeRateState.value = rate
            }
            else -> {
                // Every index not matched above, meaning 12 and larger or any negative value,
                // lands here and treats p1 as the base currency code.
                val code = p1 as String
                val currencyCode4 = code
                val viewModel13 = viewModel
                viewModel13.baseCurrencyState.value = currencyCode4
            }
        }
    }
}
