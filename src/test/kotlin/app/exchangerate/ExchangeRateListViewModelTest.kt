package app.exchangerate

import app.awaitMain
import app.unconnectedSupabase
import app.balance.SequenceIncrementer
import app.fiscal3.CurrencyConverter
import app.network.AppDatabaseProvider
import app.repository.CurrencyRepository
import app.repository.ExchangeRateRepository
import app.repository.PreferencesStore
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Currency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Job 42: a rate from the default currency is added, converts amounts both ways, and is deleted. */
@RunWith(RobolectricTestRunner::class)
class ExchangeRateListViewModelTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val sequence = SequenceIncrementer(database.getCursorSequenceDao())
    private val currencies = CurrencyRepository(database.getNotificationRemoteSource(), preferences, sequence)
    private val rates = ExchangeRateRepository(
        database.getSessionSyncWorker(), preferences, sequence, database, unconnectedSupabase(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    )

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    private fun viewModel() = ExchangeRateListViewModel(rates, preferences, SaveExchangeRateUseCase(rates, currencies, preferences), currencies)

    @Test
    fun rateFromTheDefaultCurrencyIsSavedUsedAndDeleted() {
        val before = viewModel()
        before.saveExchangeRate("ZWG", 26.5)
        awaitMain { before.messageFlow.value == "Error saving rate: No default currency is set" }

        runBlocking {
            preferences.deleteProduct("org-1")
            currencies.saveCurrency(Currency("usd-1", "org-1", "USD", isDefault = true)).getOrThrow()
        }
        val viewModel = viewModel()
        awaitMain { viewModel.editingCurrencyFlow.value?.currencyCode == "USD" }
        viewModel.saveExchangeRate("ZWG", 26.5)
        awaitMain { viewModel.ratesFlow.value.isNotEmpty() }
        val rate = viewModel.ratesFlow.value.single()
        assertEquals(listOf("org-1", "USD", "ZWG", 26.5), listOf(rate.organisationId, rate.fromCurrency, rate.toCurrency, rate.rate.toDouble()))
        assertEquals(false, viewModel.showFormFlow.value)

        val converter = CurrencyConverter(rates)
        val now = System.currentTimeMillis()
        runBlocking {
            assertEquals(BigDecimal("265.00"), converter.convert(BigDecimal("10"), "USD", "ZWG", now))
            assertEquals(BigDecimal("10.00"), converter.convert(BigDecimal("265"), "ZWG", "USD", now))
            // 1.01 USD is 26.765 ZWG, rounded half up to cents.
            assertEquals(BigDecimal("26.77"), converter.convert(BigDecimal("1.01"), "USD", "ZWG", now))
            assertEquals(null, converter.convert(BigDecimal("10"), "USD", "ZWG", rate.effectiveFrom!! - 1))
        }

        // A rate saved later for the pair is the one in force.
        viewModel.saveExchangeRate("ZWG", 27.0)
        awaitMain { viewModel.ratesFlow.value.size == 2 }
        assertEquals(BigDecimal("270.00"), runBlocking { converter.convert(BigDecimal("10"), "USD", "ZWG", System.currentTimeMillis()) })

        viewModel.ratesFlow.value.forEach { viewModel.deleteExchangeRate(it) }
        awaitMain { viewModel.ratesFlow.value.isEmpty() }
        assertEquals(null, runBlocking { converter.convert(BigDecimal("10"), "USD", "ZWG", now) })
    }
}
