package app.canteen.ui

import app.balance.SequenceIncrementer
import app.db.entity.PriceEntry
import app.fiscal3.CurrencyConverter
import app.network.AppDatabaseProvider
import app.repository.CategoryRepositoryImpl
import app.repository.ExchangeRateRepository
import app.repository.FiscalGatewayRepository
import app.repository.ItemRepositoryImpl
import app.repository.PreferencesStore
import app.sync.ItemSyncRepository
import app.awaitMain
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 25: canteen lines are merged per item, priced in the sale currency and taxed at the standard rate, and removed from the cart. */
@RunWith(RobolectricTestRunner::class)
class CanteenViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val sequence = SequenceIncrementer(database.getCursorSequenceDao())
    private val items = ItemRepositoryImpl(
        database.getItemRemoteSource(), database.getOrderDao(),
        ItemSyncRepository(unconnectedSupabase(), database.getItemRemoteSource(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        sequence, preferences, unconnectedSupabase(), app
    )
    private val rates = ExchangeRateRepository(database.getSessionSyncWorker(), preferences, sequence, database, unconnectedSupabase(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
    private val categories = CategoryRepositoryImpl(database.getTagSyncWorker(), database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), preferences, unconnectedSupabase())
    private val gateway = FiscalGatewayRepository({ null }, java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(PublicFiscalGatewayService::class.java)) { _, m, _ -> error("offline: ${m.name}") } as PublicFiscalGatewayService)

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun itemsAddUpOnOneLineEachAndForeignPricesAreConverted() = runBlocking {
        rates.saveExchangeRate(ExchangeRate("rate-1", "org-1", "USD", "ZWG", BigDecimal("26.5"), effectiveFrom = 0)).getOrThrow()
        rates.saveExchangeRate(ExchangeRate("rate-2", "org-1", "USD", "ZAR", BigDecimal("19.20"), effectiveFrom = 0)).getOrThrow()
        val viewModel = CanteenViewModel(items, categories, preferences, gateway, CurrencyConverter(rates), null)
        viewModel.taxesFlow.value = viewModel.createDefaultTaxes()
        // Bread's own USD price is taken, not its ZWG price converted.
        val bread = Item(uuid = "item-1", receiptLineName = "Bread", prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("40.00"), null, null, null),
            PriceEntry("USD", "RETAIL", BigDecimal("1.20"), null, null, null)))
        // Tea's ZWG price of 20.00 ended at 1000; the price in effect is converted.
        val tea = Item(uuid = "item-2", receiptLineName = "Tea", prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("20.00"), null, null, 1000),
            PriceEntry("ZWG", "RETAIL", BigDecimal("26.50"), null, 1000, null)))

        viewModel.addItemLine(bread)
        viewModel.addItemLine(tea)
        viewModel.addItemLine(bread)
        // Bun's ZAR 10.08 is USD 0.525, rounded half up.
        viewModel.addItemLine(Item(uuid = "item-3", receiptLineName = "Bun", prices = listOf(PriceEntry("ZAR", "RETAIL", BigDecimal("10.08"), null, null, null))))
        val state = viewModel.state.value
        assertEquals(listOf("Bread 2 2.40 1 15.0", "Tea 1 1.00 1 15.0", "Bun 1 0.53 1 15.0"), state.lineItems.map {
            "${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLineTotal.setScale(2)} ${it.taxId} ${it.taxPercent}"
        })
        assertEquals(BigDecimal("3.93") to BigDecimal(4), state.totalAmount!!.setScale(2) to state.totalQuantity)
    }

    @Test
    fun anExemptItemsLineCarriesNoPercent() = runBlocking {
        val viewModel = CanteenViewModel(items, categories, preferences, gateway, CurrencyConverter(rates), null)
        viewModel.taxesFlow.value = viewModel.createDefaultTaxes()
        viewModel.addItemLine(Item(uuid = "water", receiptLineName = "Water", taxCode = "EXE", prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.00"), null, null, null))))
        // The item form takes a tax code as free text: one that names no code sells at the standard rate.
        viewModel.addItemLine(Item(uuid = "soap", receiptLineName = "Soap", taxCode = "STD", prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("2.00"), null, null, null))))
        // The receipt checks match a line's percent with its tax's: exempt has none, 0% is the zero rate.
        assertEquals(listOf("EXE 3 null", "null 1 1"), viewModel.state.value.lineItems.map { "${it.taxCode} ${it.taxId} ${it.taxPercent?.signum()}" })
    }

    @Test
    fun aRemovedLineTakesItsAmountOffAndTheLinesAfterItMoveUp() = runBlocking {
        val viewModel = CanteenViewModel(items, categories, preferences, gateway, CurrencyConverter(rates), null)
        viewModel.taxesFlow.value = viewModel.createDefaultTaxes()
        for ((name, price) in listOf("Bread" to "1.20", "Tea" to "1.00", "Bun" to "0.50")) {
            viewModel.addItemLine(Item(uuid = name, receiptLineName = name, prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal(price), null, null, null))))
        }
        // The cart's Remove button (CanteenPosActions 0) on the first line.
        CanteenPosActions(viewModel, 0).invoke(0)
        val state = viewModel.state.value
        assertEquals(listOf("1 Tea", "2 Bun") to BigDecimal("1.50"), state.lineItems.map { "${it.receiptLineNo} ${it.receiptLineName}" } to state.totalAmount)
    }

    @Test
    fun anItemTappedWhileAForeignPriceIsConvertedKeepsItsLine() {
        val viewModel = CanteenViewModel(items, categories, preferences, gateway, CurrencyConverter(rates), null)
        viewModel.taxesFlow.value = viewModel.createDefaultTaxes()
        // Tea's ZWG price is converted off the main thread; Bread, tapped meanwhile, is priced at once.
        CanteenPosActions(viewModel, 3).invoke(Item(uuid = "tea", receiptLineName = "Tea", prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("26.50"), null, null, null))))
        CanteenPosActions(viewModel, 3).invoke(Item(uuid = "bread", receiptLineName = "Bread", prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.20"), null, null, null))))
        awaitMain { viewModel.state.value.lineItems.any { it.receiptLineName == "Tea" } }
        // A conversion that ends before Bread is tapped adds Tea first, so only the lines kept are compared.
        assertEquals(listOf("Bread", "Tea"), viewModel.state.value.lineItems.map { it.receiptLineName }.sorted())
    }
}
