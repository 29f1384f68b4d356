/*
 * Exercises the organisation settings screen, reached by navigation from the main activity.
 * Tiering and dual currency choices are made on the view model and its menus, a save survives the
 * activity being recreated, and a reopened screen loads them back. Other tests type a rule
 * multiplier key by key, add currencies, make one the default and delete one on their card, hit
 * the save checks in turn, and compute the price preview. Each test builds its own activity, and
 * the database singleton is cleared after each test, so stored settings and rates never carry from
 * one test to the next. Several steps write the view model's underscored backing state directly to
 * set up a case.
 */
package app.daldara

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import app.appGraph
import app.awaitMain
import app.awaitScreen
import app.nodeTexts
import app.runMainTasks
import app.tapText
import app.typeText
import app.withDescendants
import app.windowNodes
import app.network.AppDatabaseProvider
import app.repository.ExchangeRateRepository
import app.repository.PreferencesStore
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.CurrencyTieringRule
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.OrganizationSettings
import net.lorsavia.zw.wiiva.domain.model.TieringRules
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.settings.OrganizationSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The organisation's pricing settings (dual currency display too) are saved and read back, the preview prices an item with them, and the supported currencies are kept. */
@RunWith(RobolectricTestRunner::class)
class OrganizationSettingsTest {
    /**
     * Each test instance builds its own activity; activity calls controller.get() on every read,
     * so after recreate it returns the new activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val activity: MainActivity get() = controller.get()

    @After
    fun close() {
        // Closing the shared database and clearing its singleton make the next test start with an
        // empty one.
        AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication()).close()
        AppDatabase.INSTANCE = null
    }

    /** Opens nav_organization_settings from the start, as NavigationActions does, and hands back its view model. */
    private fun openSettings(): CurrencySettingsViewModel {
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_organization_settings)
        // Idling the main looper runs the queued navigation, so the settings fragment is the nav
        // host's only child when it is read.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        return (host.childFragmentManager.fragments.single() as OrganizationSettingsFragment).viewModel.value
    }

    @Test
    fun savedTieringRulesAreReadBackByTheNextSettingsScreen() {
        val preferences = PreferencesStore(AppDatabaseProvider.getDatabase(activity).getOrderActivityDao())
        runBlocking { preferences.deleteProduct("org-1") } // the organisation id setting
        val rates = appGraph().exchangeRateRepository.get() as ExchangeRateRepository
        runBlocking {
            // Only rate-1 and rate-2 are active rates of org-1: rate-0 is inactive and rate-9
            // belongs to org-9, so both must be left out of the offered rates.
            for (rate in listOf(ExchangeRate("rate-1", "org-1", "USD", "ZWG", BigDecimal("26.5")), ExchangeRate("rate-2", "org-1", "USD", "ZWG", BigDecimal("30")),
                ExchangeRate("rate-0", "org-1", "USD", "ZWG", BigDecimal("25"), isActive = false),
                ExchangeRate("rate-9", "org-9", "USD", "ZAR", BigDecimal("18")))) rates.saveExchangeRate(rate).getOrThrow()
        }
        val editing = openSettings()
        // Waits for the stored settings of org-1 to load before anything is changed, so that load
        // does not land over the edits.
        awaitMain { editing.organizationSettings.value != null }
        // The rates offered for the primary and secondary rate: the organisation's active ones.
        awaitMain { editing.exchangeRates.value.isNotEmpty() }
        assertEquals(setOf("rate-1", "rate-2"), editing.exchangeRates.value.map { it.uuid }.toSet())
        SettingsUpdateHandler(editing, 1)(true) // dual currency display takes tiered pricing, and leaves with it
        assertEquals("TIERED", editing.pricingStrategy.value)
        // Switching to SIMPLE turns dual currency display off again, as the next assertion checks.
        SettingsUpdateHandler(editing, 0)("SIMPLE")
        assertEquals(false, editing.dualCurrencyEnabled.value)
        // No later step sets the tiering rules themselves, so the rules read back at the end are
        // those held after this template call.
        SettingsUpdateHandler(editing, 8)("Zimbabwe Two-Rate")
        fun pick(menu: String, item: String) {
            tapText(menu)
            runMainTasks(200) // the open menu asks for frame after frame, so the looper is not idle
            // Among clickable nodes whose texts include the item, the last one in the window's
            // node list is tapped.
            windowNodes().last { it.config.contains(SemanticsActions.OnClick) && item in nodeTexts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
            runMainTasks(200)
        }
        // The labels show each rate's currency pair and value, so these picks choose rate-1 and
        // rate-2, as the values read back later confirm.
        pick("Primary Rate *", "USD → ZWG (26.5)")
        pick("Secondary Rate", "USD → ZWG (30)")
        // Tiering is switched on through the backing state, with no control tapped.
        editing._tieringEnabled.value = true
        SettingsUpdateHandler(editing, 1)(false) // the template's dual currency display turned off again
        pick("Preferred Currency", "ZAR")
        controller.recreate() // the device turned before Save: the screen made anew keeps the edits
        ShadowLooper.idleMainLooper()
        // The view model outlives the recreation, so editing still reports on the save made from
        // the new screen.
        tapText("Save Settings")
        // Either outcome ends the wait; the next line then requires that no error was set.
        awaitMain { editing.saveSuccess.value || editing.errorMessage.value.isNotEmpty() }
        assertEquals("", editing.errorMessage.value)

        // Popping the back stack drops the edited screen, so the screen opened next loads the
        // settings from storage.
        activity.findNavController(R.id.nav_host_fragment_content_main).popBackStack()
        val reopened = openSettings()
        awaitMain { reopened.organizationSettings.value?.tieringRulesJson != null }
        // Dual currency is off and ZAR is preferred, the last values set before Save.
        assertEquals(listOf("TIERED", true, "rate-1", "rate-2", false, "ZAR"),
            listOf(reopened.pricingStrategy.value, reopened.tieringEnabled.value, reopened.organizationSettings.value!!.primaryRateId, reopened.organizationSettings.value!!.secondaryRateId, reopened.dualCurrencyEnabled.value,
                reopened.preferredDisplayCurrency.value))
        // Each rule is a list price multiplier followed by a discount percent: USD has 1.43 with
        // 30, and ZWG has 1 with 5.
        assertEquals(
            TieringRules(mapOf("USD" to CurrencyTieringRule(BigDecimal("1.43"), BigDecimal("30.0")), "ZWG" to CurrencyTieringRule(BigDecimal.ONE, BigDecimal("5.0")))),
            reopened.tieringRules.value,
        )
    }

    /** A list price multiplier typed key by key into a tiering rule's field is the rule's. */
    @Test
    fun multiplierTypedIntoARuleFieldIsTheRules() {
        val viewModel = openSettings()
        // Settings for org-1 are set directly rather than loaded from storage.
        viewModel._organizationSettings.value = OrganizationSettings("org-1")
        SettingsUpdateHandler(viewModel, 8)("Zimbabwe Two-Rate")
        viewModel._tieringEnabled.value = true
        // The empty key clears the field, and each later key is appended to the field's current
        // text, giving "2", "2." and then "2.5". Each step retries until the field exists and
        // accepts the text.
        for (key in listOf("", "2", ".", "5")) awaitScreen {
            val field = windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "tieringListMultiplier_0" }
            val text = field?.config?.getOrNull(SemanticsProperties.EditableText)?.text
            text != null && field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(if (key.isEmpty()) "" else text + key))
        }
        // The wait ends once the USD multiplier is no longer 1.43; the next line then requires
        // exactly 2.5.
        awaitScreen { viewModel.tieringRules.value.currencyRules["USD"]?.listPriceMultiplier?.toDouble() != 1.43 }
        assertEquals(2.5, viewModel.tieringRules.value.currencyRules["USD"]!!.listPriceMultiplier.toDouble(), 0.0)
    }

    /** The supported currencies, on their card: the first one added is the default, a picked one becomes it, a deleted one leaves. */
    @Test
    fun currenciesAreAddedMadeDefaultAndDeleted() {
        val viewModel = openSettings()
        // Opens the add dialog, fills its three fields by label and confirms.
        fun add(code: String, name: String, symbol: String) {
            tapText("Add Currency")
            listOf("Currency Code *" to code, "Currency Name" to name, "Symbol" to symbol).forEach { (label, text) -> typeText(label, text) }
            tapText("Add")
        }
        /** Taps the control of [code]'s row that [pick] chooses. */
        fun tapInRow(code: String, pick: (SemanticsNode) -> Boolean) = awaitScreen {
            windowNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "currencyRow_$code" }?.let(::withDescendants)
                ?.firstOrNull { SemanticsActions.OnClick in it.config && pick(it) }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
        }
        // Lowercase "usd" is stored as "USD", and as the first currency it becomes the default.
        add("usd", "US Dollar", "$")
        awaitMain { viewModel.currencies.value.size == 1 }
        // The empty name and symbol are stored as null.
        add("ZWG", "", "")
        awaitMain { viewModel.currencies.value.size == 2 }
        assertEquals(listOf("USD US Dollar $ true", "ZWG null null false"), viewModel.currencies.value.map { "${it.currencyCode} ${it.currencyName} ${it.symbol} ${it.isDefault}" })
        // The row's radio button is the clickable node that has a Selected property.
        tapInRow("ZWG") { SemanticsProperties.Selected in it.config } // its radio button
        awaitMain { viewModel.currencies.value.any { it.currencyCode == "ZWG" && it.isDefault } }
        // The new default now comes first in the list, and USD is no longer the default.
        assertEquals(listOf("ZWG" to true, "USD" to false), viewModel.currencies.value.map { it.currencyCode to it.isDefault })
        // The delete control is the clickable node whose subtree holds the "Delete" content
        // description.
        tapInRow("USD") { node -> withDescendants(node).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Delete") } }
        awaitMain { viewModel.currencies.value.size == 1 }
        assertEquals(listOf("ZWG" to null), viewModel.currencies.value.map { it.currencyCode to it.currencyName })
    }

    @Test
    fun settingsAgainstTheTieringChecksAreRefusedAndNotStored() {
        val preferences = PreferencesStore(AppDatabaseProvider.getDatabase(activity).getOrderActivityDao())
        runBlocking { preferences.deleteProduct("org-1") }
        val viewModel = openSettings()
        awaitMain { viewModel.organizationSettings.value != null }
        // With nothing configured, the first check to fail is the primary rate check.
        viewModel.saveSettings()
        awaitMain { viewModel.errorMessage.value.isNotEmpty() }
        assertEquals("Primary exchange rate must be configured", viewModel.errorMessage.value)

        // After this call the primary rate check passes, so the next save stops at the pricing
        // strategy check.
        SettingsUpdateHandler(viewModel, 6)("rate-1")
        viewModel._tieringEnabled.value = true
        viewModel.saveSettings()
        awaitMain { viewModel.errorMessage.value != "Primary exchange rate must be configured" }
        assertEquals("Pricing strategy must be TIERED when tiering is enabled", viewModel.errorMessage.value)

        viewModel._pricingStrategy.value = "TIERED"
        // This ZWG rule uses the secondary rate while no secondary rate is set.
        viewModel._tieringRules.value = TieringRules(mapOf("ZWG" to CurrencyTieringRule(BigDecimal.ONE, BigDecimal("5"), useSecondaryRate = true)))
        viewModel.saveSettings()
        // The wait also ends on success, so a save that passed the checks fails the assertions
        // rather than hanging.
        awaitMain { viewModel.errorMessage.value != "Pricing strategy must be TIERED when tiering is enabled" || viewModel.saveSuccess.value }
        assertEquals("Secondary rate must be configured when tiering rules reference it", viewModel.errorMessage.value)
        assertEquals(false, viewModel.saveSuccess.value)
    }

    @Test
    fun previewPricesTheItemByTheRulesOrByThePrimaryRateAlone() {
        val viewModel = openSettings() // no organisation id: nothing stored is loaded over what is set here
        // A collector stays on previewStructure for the view model's lifetime, so its value
        // follows the inputs set below.
        viewModel.viewModelScope.launch { viewModel.previewStructure.collect {} }
        viewModel._exchangeRates.value = listOf(
            ExchangeRate("rate-1", fromCurrency = "USD", toCurrency = "ZWG", rate = BigDecimal("2")),
            ExchangeRate("rate-2", fromCurrency = "USD", toCurrency = "ZWG", rate = BigDecimal("3")),
        )
        // By their ids, the primary rate is 2 and the secondary rate is 3.
        viewModel._organizationSettings.value = OrganizationSettings("org-1", primaryRateId = "rate-1", secondaryRateId = "rate-2")
        viewModel._tieringRules.value = TieringRules(mapOf(
            "USD" to CurrencyTieringRule(BigDecimal("1.2"), BigDecimal("10")),
            "ZWG" to CurrencyTieringRule(BigDecimal.ONE, BigDecimal("5"), useSecondaryRate = true),
        ))
        viewModel._previewPrice.value = 10.0
        viewModel._pricingStrategy.value = "TIERED"
        viewModel._tieringEnabled.value = true
        // List 10 x 1.2 = 12 USD, less 10%; 12 at the secondary rate 3 is 36 ZWG, less 5%.
        awaitMain { viewModel.previewStructure.value?.isTiered == true }
        // In USD, 12 less 10% is 10.8, a discount of 1.2. ZWG uses the secondary rate because its
        // rule says so: 12 x 3 = 36, and 36 less 5% is 34.2, a discount of 1.8.
        val tiered = viewModel.previewStructure.value!!
        assertEquals(
            listOf(12.0, 36.0, 10.8, 34.2, 1.2, 1.8, "ZWG"),
            listOf(tiered.listPriceUsd, tiered.listPriceLocal, tiered.salePriceUsd, tiered.salePriceLocal, tiered.discountUsd, tiered.discountLocal).map { it.toDouble() } + tiered.localCurrency,
        )

        // Simple pricing converts at the primary rate with no discount.
        viewModel._pricingStrategy.value = "SIMPLE"
        awaitMain { viewModel.previewStructure.value?.isTiered == false }
        val simple = viewModel.previewStructure.value!!
        // 10 USD at the primary rate of 2 is 20 ZWG, sold at that price with no discount.
        assertEquals(listOf(10.0, 20.0, 20.0, 0.0), listOf(simple.listPriceUsd, simple.listPriceLocal, simple.salePriceLocal, simple.discountLocal).map { it.toDouble() })

        // Without the primary rate among the rates there is nothing to show.
        viewModel._organizationSettings.value = OrganizationSettings("org-1", primaryRateId = "rate-9", secondaryRateId = "rate-2")
        // rate-9 is not among the rates, so the preview becomes null.
        awaitMain { viewModel.previewStructure.value == null }
    }
}
