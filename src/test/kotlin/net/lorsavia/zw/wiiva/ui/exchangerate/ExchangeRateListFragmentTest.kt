package net.lorsavia.zw.wiiva.ui.exchangerate

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.appGraph
import app.awaitMain
import app.network.AppDatabaseProvider
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import app.fiscal3.CurrencyConverter
import java.math.BigDecimal
import app.repository.PreferencesStore
import app.nodeTexts
import app.stepMain
import app.windowNodes
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.Currency
import app.closeDatabase
import app.exchangerate.ExchangeRateListViewModel
import app.screenViewModel
import app.semanticsNodes
import app.startMain
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Through the start: a rate is refused without a default currency; the list's "Add rate" button opens the form, whose
 * Save stores the rate typed, which converts amounts both ways from then on; the rate's Delete, confirmed, deletes it; of two
 * rates of a pair the later one is in force.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateListFragmentTest {
    @After
    fun close() = closeDatabase()

    private fun tagged(view: View, tag: String) = semanticsNodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun addRateOpensTheRateFormAndSavesTheRate() {
        val activity = startMain()
        // With no default currency a rate is refused, and the screen's message says why.
        val before = activity.screenViewModel(R.id.nav_exchange_rates, ExchangeRateListViewModel::class.java)
        before.saveExchangeRate("ZWG", 26.5)
        awaitMain { before.messageFlow.value == "Error saving rate: No default currency is set" }
        val database = AppDatabaseProvider.getDatabase(activity)
        val currencies = appGraph().currencyRepository.get() as CurrencyRepository
        runBlocking {
            PreferencesStore(database.getOrderActivityDao()).deleteProduct("org-1") // the organisation id setting
            currencies.saveCurrency(Currency("usd-1", "org-1", "USD", isDefault = true)).getOrThrow()
            currencies.saveCurrency(Currency("zar-1", "org-1", "ZAR", "Rand")).getOrThrow()
        }
        val viewModel = activity.screenViewModel(R.id.nav_exchange_rates, ExchangeRateListViewModel::class.java)
        val root = activity.window.decorView
        awaitMain { tagged(root, "addExchangeRateFab") != null && viewModel.editingCurrencyFlow.value?.currencyCode == "USD" }
        tagged(root, "addExchangeRateFab")!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
        awaitMain { tagged(root, "rateField") != null }
        assertTrue(viewModel.showFormFlow.value)

        semanticsNodes(root).first { it.config.getOrNull(SemanticsProperties.TestTag) == "toCurrencyField" && SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The menu's popup asks for frame after frame, so the looper is stepped, not idled.
        stepMain { windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "ZAR - Rand" in nodeTexts(it) }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        tagged(root, "rateField")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("13.75"))
        ShadowLooper.idleMainLooper()
        val save = tagged(root, "saveButton")!!
        assertTrue(SemanticsProperties.Disabled !in save.config) // a disabled button keeps its click action
        save.config[SemanticsActions.OnClick].action!!.invoke()
        awaitMain { viewModel.ratesFlow.value.any { it.toCurrency == "ZAR" } }
        val rate = viewModel.ratesFlow.value.single { it.toCurrency == "ZAR" }
        assertEquals(listOf("org-1", "USD", "ZAR", 13.75), listOf(rate.organisationId, rate.fromCurrency, rate.toCurrency, rate.rate.toDouble()))
        assertEquals(false, viewModel.showFormFlow.value)
        // The rate converts both ways from the time it was saved.
        val converter = CurrencyConverter(appGraph().exchangeRateRepository.get() as ExchangeRateRepository)
        val now = System.currentTimeMillis()
        runBlocking {
            assertEquals(BigDecimal("137.50"), converter.convert(BigDecimal("10"), "USD", "ZAR", now))
            assertEquals(BigDecimal("10.00"), converter.convert(BigDecimal("137.50"), "ZAR", "USD", now))
            // 1.01 USD is 13.8875 ZAR, rounded half up to cents.
            assertEquals(BigDecimal("13.89"), converter.convert(BigDecimal("1.01"), "USD", "ZAR", now))
            assertEquals(null, converter.convert(BigDecimal("10"), "USD", "ZAR", rate.effectiveFrom!! - 1))
        }

        // The rate's Delete, confirmed in its dialog, deletes it.
        awaitMain { tagged(root, "deleteRate_ZAR") != null }
        tagged(root, "deleteRate_ZAR")!!.config[SemanticsActions.OnClick].action!!.invoke()
        stepMain { windowNodes().lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "Delete" in nodeTexts(it) && it.config.getOrNull(SemanticsProperties.TestTag) != "deleteRate_ZAR" }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitMain { viewModel.ratesFlow.value.none { it.toCurrency == "ZAR" } }
        assertEquals(null, runBlocking { converter.convert(BigDecimal("10"), "USD", "ZAR", now) })

        // Of two rates saved for the pair, the later one is in force.
        viewModel.saveExchangeRate("ZAR", 13.75)
        awaitMain { viewModel.ratesFlow.value.count { it.toCurrency == "ZAR" } == 1 }
        viewModel.saveExchangeRate("ZAR", 14.0)
        awaitMain { viewModel.ratesFlow.value.count { it.toCurrency == "ZAR" } == 2 }
        assertEquals(BigDecimal("140.00"), runBlocking { converter.convert(BigDecimal("10"), "USD", "ZAR", System.currentTimeMillis()) })
    }
}
