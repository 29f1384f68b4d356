/*
 * Holds two composable bodies, chosen by index, that read two state holders and wire
 * SettingsUpdateHandler instances into settings cards. Index 0 treats primaryState as the currency
 * list and secondaryState as nullable OrganizationSettings, and shows
 * ExchangeRateConfigurationCard with kinds 6 and 7 as its change handlers. Any other index treats
 * primaryState as the strategy string and secondaryState as the dual-currency flag, and shows
 * PricingStrategyCard with kinds 0 and 1. The meaning of both state fields therefore depends on
 * index, and a mismatched pair makes the casts throw.
 */
package app.daldara

import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import app.bridge2.m_2
import app.bridge2.o2_2
import app.bridge2.r_2
import p2.O
import p2.R
import p2.L
import p2.h0
import p2.i

class TieredRateItemsA(
    val viewModel: CurrencySettingsViewModel,
    val primaryState: o2_2<*>,
    val secondaryState: o2_2<*>,
    val index: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                    val composer: r_2 = p2 as r_2
                    val num: Int = p3 as Int
                    if (composer.O(num and 1, (num and 17) != 16)) {
                        val currencies = primaryState.value as List<CurrencyInfo>
                        // When the settings value is null, primaryCurrency and secondaryCurrency
                        // both become null instead of throwing.
                        val organizationSettings = secondaryState.value as OrganizationSettings?
                        val primaryCurrency = organizationSettings?.primaryRateId
                        val organizationSettings2 = secondaryState.value as OrganizationSettings?
                        val secondaryCurrency = organizationSettings2?.secondaryRateId
                        val viewModel = viewModel
                        val changedInstance = composer.i(viewModel)
                        var nextSlot = composer.L()
                        // Each handler is rebuilt and passed to composer.h0 only when composer.i
                        // reports true for the view model or composer.L returned m_2.a. The slots
                        // are read in a fixed order: kind 6, then kind 7, then the sync callback.
                        if (changedInstance || nextSlot === m_2.a) {
                            nextSlot = SettingsUpdateHandler(viewModel, 6)
                            composer.h0(nextSlot)
                        }
                        val onPrimaryChange = nextSlot as Function1<String?, Unit>
                        val changedInstance2 = composer.i(viewModel)
                        var nextSlot2 = composer.L()
                        if (changedInstance2 || nextSlot2 === m_2.a) {
                            nextSlot2 = SettingsUpdateHandler(viewModel, 7)
                            composer.h0(nextSlot2)
                        }
                        val onSecondaryChange = nextSlot2 as Function1<String?, Unit>
                        var nextSlot3 = composer.L()
                        // The sync callback uses nothing from this instance, so only the m_2.a
                        // check decides whether r1.u_2(10) is built and stored.
                        if (nextSlot3 === m_2.a) {
                            nextSlot3 = r1.u_2(10)
                            composer.h0(nextSlot3)
                        }
                        ExchangeRateConfigurationCard(
                            currencies = currencies,
                            primaryCurrency = primaryCurrency,
                            secondaryCurrency = secondaryCurrency,
                            onPrimaryChange = onPrimaryChange,
                            onSecondaryChange = onSecondaryChange,
                            onSync = nextSlot3 as Function0<Unit>?,
                            composer,
                            196608
                        )
                        return Unit
                    } else {
                        // When composer.O returns false, composer.R() is called and the card is
                        // skipped for this call.
                        composer.R()
                        return Unit
                    }
                }
            else -> {
                    val composer2: r_2 = p2 as r_2
                    val num2: Int = p3 as Int
                    if (composer2.O(num2 and 1, (num2 and 17) != 16)) {
                        // Here primaryState must hold a non-null String and secondaryState a
                        // non-null Boolean, or the casts throw before anything renders.
                        val strategy = primaryState.value as String
                        val booleanValue = secondaryState.value as Boolean
                        val viewModel2 = viewModel
                        val changedInstance3 = composer2.i(viewModel2)
                        var nextSlot4 = composer2.L()
                        if (changedInstance3 || nextSlot4 === m_2.a) {
                            nextSlot4 = SettingsUpdateHandler(viewModel2, 0)
                            composer2.h0(nextSlot4)
                        }
                        val onStrategyChange = nextSlot4 as Function1<String?, Unit>
                        val changedInstance4 = composer2.i(viewModel2)
                        var nextSlot5 = composer2.L()
                        if (changedInstance4 || nextSlot5 === m_2.a) {
                            nextSlot5 = SettingsUpdateHandler(viewModel2, 1)
                            composer2.h0(nextSlot5)
                        }
                        // Because of kinds 0 and 1, picking a strategy other than TIERED also
                        // clears dual currency, and switching dual on forces TIERED. The card can
                        // therefore see both values change from a single action.
                        PricingStrategyCard(
                            0,
                            strategy,
                            onStrategyChange,
                            nextSlot5 as Function1<Boolean?, Unit>,
                            composer2,
                            booleanValue
                        )
                        return Unit
                    } else {
                        composer2.R()
                        return Unit
                    }
                }
        }
    }
}
