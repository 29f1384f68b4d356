package net.lorsavia.zw.wiiva.ui.pos.canteen

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.AndroidKeyStoreRule
import app.FiscalDeviceServer
import app.appGraph
import app.awaitScreen
import app.balance.CustomerBalanceService
import app.canteen.ui.CanteenViewModel
import app.certificates.CertificateManager
import app.closeDatabase
import app.db.entity.PriceEntry
import app.fiscal4.CertificateGenerator
import app.nodeTexts
import app.repository.CategoryRepositoryImpl
import app.repository.CurrencyRepository
import app.repository.CustomerRepositoryImpl
import app.repository.ExchangeRateRepository
import app.repository.ItemRepositoryImpl
import app.startMain
import app.windowNodes
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Category
import net.lorsavia.zw.wiiva.domain.model.Combo
import net.lorsavia.zw.wiiva.domain.model.Currency
import net.lorsavia.zw.wiiva.domain.model.Customer
import net.lorsavia.zw.wiiva.domain.model.ExchangeRate
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.priceFor
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.items.BarcodeScannerActivity
import net.lorsavia.zw.wiiva.ui.pos.PaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.annotation.Config

/**
 * Through the start: the canteen sells from all items (a line per item, in the sale currency at its tax; a line
 * removed takes its amount off) and the barcode scanner, takes the
 * customer picked in the customer list, and hands the receipt to the payment screen, where that
 * customer's balance pays; it offers the favourites and combos that the item import stores.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CanteenPOSFragmentTest {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    private val activity = startMain()
    private val navController = activity.findNavController(R.id.nav_host_fragment_content_main)

    @After
    fun close() = closeDatabase()

    private fun tap(text: String) = awaitScreen {
        windowNodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Disabled !in it.config && text in nodeTexts(it) }
            ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
    }

    private fun canteen() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        .childFragmentManager.fragments.last() as CanteenPOSFragment

    /** Stores Bread (1.20 in [currency]), opens the canteen, waits for it to sell in [currency] and taps Bread once from all items. */
    private fun sellBread(currency: String = "USD"): CanteenViewModel {
        val graph = appGraph()
        runBlocking {
            (graph.itemRepository.get() as ItemRepositoryImpl).insertItems(arrayListOf(Item(uuid = "item-1", receiptLineName = "Bread", barcode = "600123",
                prices = listOf(PriceEntry(currency, "RETAIL", BigDecimal("1.20"), null, null, null))))).getOrThrow()
        }
        navController.navigate(R.id.nav_canteen_pos)
        ShadowLooper.idleMainLooper()
        val viewModel = canteen().viewModel
        awaitScreen { viewModel.itemsFlow.value.isNotEmpty() && viewModel.state.value.currency == currency }
        tap("All items")
        tap("Bread")
        awaitScreen { viewModel.state.value.lineItems.isNotEmpty() }
        return viewModel
    }

    @Test
    fun canteenSellsTappedAndScannedItemsToThePickedCustomer() {
        val graph = appGraph()
        runBlocking {
            (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("cust-1", "Chipo", "org-1", buyerRegisterName = "Chipo")).getOrThrow()
            (graph.customerBalanceService.get() as CustomerBalanceService).recordDeposit("cust-1", BigDecimal("1.00"), "DEP-1", null, "ZWG").getOrThrow()
            // The canteen sells in the currency set as the default.
            (graph.currencyRepository.get() as CurrencyRepository).saveCurrency(Currency("zwg-1", "org-1", "ZWG", isDefault = true)).getOrThrow()
        }
        val viewModel = sellBread("ZWG")

        tap("Scan")
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BarcodeScannerActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("barcode", "600123"))
        awaitScreen { viewModel.state.value.totalQuantity?.toInt() == 2 }
        // A code that no item has is reported.
        tap("Scan")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("barcode", "999"))
        awaitScreen { viewModel.state.value.scanError == "No item with barcode 999" }

        // Back from the payment screen (which listens for the same pick), the customer is picked.
        tap("Pay")
        ShadowLooper.idleMainLooper()
        navController.popBackStack()
        tap("Customer")
        tap("Chipo")
        awaitScreen { navController.currentDestination?.id == R.id.nav_canteen_pos && canteen().viewModel.state.value.customer != null }
        tap("Pay")
        assertEquals(R.id.nav_payment, navController.currentDestination?.id)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("Bread 2 2.40"), args.getParcelableArrayList<ReceiptLine>("lineItems")!!.map {
            "${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLineTotal.setScale(2)}"
        })
        assertEquals("2.40 ZWG cust-1", "${BigDecimal(args.getString("totalAmount")).setScale(2)} ${args.getString("currency")} ${args.getParcelable<Customer>("customer")!!.uuid}")
        // The payment screen reads the handed customer's balance, which pays what it covers.
        tap("Pay from balance")
        assertEquals(listOf("CustomerBalance 1.00"), (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as PaymentFragment).paymentViewModel.uiState.value.selectedPayments.map { "${it.method} ${it.amount}" })
    }

    /** Opens the canteen on [items] (selling in USD) and shows all items. */
    private fun openOn(vararg items: Item): CanteenViewModel {
        runBlocking { (appGraph().itemRepository.get() as ItemRepositoryImpl).insertItems(arrayListOf(*items)).getOrThrow() }
        navController.navigate(R.id.nav_canteen_pos)
        ShadowLooper.idleMainLooper()
        val viewModel = canteen().viewModel
        awaitScreen { viewModel.itemsFlow.value.size == items.size && viewModel.state.value.currency == "USD" }
        tap("All items")
        return viewModel
    }

    private fun CanteenViewModel.tapAndWait(name: String, lines: Int) {
        tap(name)
        awaitScreen { state.value.lineItems.size == lines && state.value.lineItems.any { it.receiptLineName == name } }
    }

    private fun usd(price: String) = PriceEntry("USD", "RETAIL", BigDecimal(price), null, null, null)

    /** Lines are merged per item and priced in the sale currency, a foreign price converted at the rate in force, and taxed at the standard rate. */
    @Test
    fun itemsAddUpOnOneLineEachAndForeignPricesAreConverted() {
        runBlocking {
            val rates = appGraph().exchangeRateRepository.get() as ExchangeRateRepository
            rates.saveExchangeRate(ExchangeRate("rate-1", "org-1", "USD", "ZWG", BigDecimal("26.5"), effectiveFrom = 0)).getOrThrow()
            rates.saveExchangeRate(ExchangeRate("rate-2", "org-1", "USD", "ZAR", BigDecimal("19.20"), effectiveFrom = 0)).getOrThrow()
        }
        val viewModel = openOn(
            // Bread's own USD price is taken, not its ZWG price converted.
            Item(uuid = "item-1", receiptLineName = "Bread", prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("40.00"), null, null, null), usd("1.20"))),
            // Tea's ZWG price of 20.00 ended at 1000; the price in effect is converted.
            Item(uuid = "item-2", receiptLineName = "Tea", prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("20.00"), null, null, 1000),
                PriceEntry("ZWG", "RETAIL", BigDecimal("26.50"), null, 1000, null))),
            // Bun's ZAR 10.08 is USD 0.525, rounded half up.
            Item(uuid = "item-3", receiptLineName = "Bun", prices = listOf(PriceEntry("ZAR", "RETAIL", BigDecimal("10.08"), null, null, null))))
        viewModel.tapAndWait("Bread", 1)
        viewModel.tapAndWait("Tea", 2)
        tap("Bread")
        awaitScreen { viewModel.state.value.totalQuantity?.toInt() == 3 }
        viewModel.tapAndWait("Bun", 3)
        val state = viewModel.state.value
        assertEquals(listOf("Bread 2 2.40 1 15.0", "Tea 1 1.00 1 15.0", "Bun 1 0.53 1 15.0"), state.lineItems.map {
            "${it.receiptLineName} ${it.receiptLineQuantity} ${it.receiptLineTotal.setScale(2)} ${it.taxId} ${it.taxPercent}"
        })
        assertEquals(BigDecimal("3.93") to BigDecimal(4), state.totalAmount!!.setScale(2) to state.totalQuantity)
    }

    @Test
    fun anItemPricedOnlyInACurrencyWithNoRateToTheSalesIsNotAdded() {
        val viewModel = openOn(Item(uuid = "item-1", receiptLineName = "Tea", prices = listOf(PriceEntry("ZAR", "RETAIL", BigDecimal("18.00"), null, null, null))))
        tap("Tea")
        awaitScreen { viewModel.state.value.errorMessage.isNotEmpty() }
        assertEquals("[] No exchange rate to USD for Tea", viewModel.state.value.run { "$lineItems $errorMessage" })
    }

    /** An exempt item's line carries no percent; a tax code that names no code sells at the standard rate. A removed line takes its amount off, and the lines after it move up. */
    @Test
    fun anExemptLineCarriesNoPercentAndARemovedLineTakesItsAmountOff() {
        val viewModel = openOn(
            Item(uuid = "water", receiptLineName = "Water", taxCode = "EXE", prices = listOf(usd("1.00"))),
            // The item form takes a tax code as free text.
            Item(uuid = "soap", receiptLineName = "Soap", taxCode = "STD", prices = listOf(usd("2.00"))),
            Item(uuid = "Bread", receiptLineName = "Bread", prices = listOf(usd("1.20"))),
            Item(uuid = "Tea", receiptLineName = "Tea", prices = listOf(usd("1.00"))),
            Item(uuid = "Bun", receiptLineName = "Bun", prices = listOf(usd("0.50"))))
        viewModel.tapAndWait("Water", 1)
        viewModel.tapAndWait("Soap", 2)
        // The receipt checks match a line's percent with its tax's: exempt has none, 0% is the zero rate.
        assertEquals(listOf("EXE 3 null", "null 1 1"), viewModel.state.value.lineItems.map { "${it.taxCode} ${it.taxId} ${it.taxPercent?.signum()}" })
        tap("Remove")
        tap("Remove")
        awaitScreen { viewModel.state.value.lineItems.isEmpty() }
        viewModel.tapAndWait("Bread", 1)
        viewModel.tapAndWait("Tea", 2)
        viewModel.tapAndWait("Bun", 3)
        // The cart's Remove on the first line.
        tap("Remove")
        awaitScreen { viewModel.state.value.lineItems.size == 2 }
        val state = viewModel.state.value
        assertEquals(listOf("1 Tea", "2 Bun") to BigDecimal("1.50"), state.lineItems.map { "${it.receiptLineNo} ${it.receiptLineName}" } to state.totalAmount)
    }

    /** Tea's ZWG price is converted off the main thread; Bread, tapped meanwhile, keeps its line. */
    @Test
    fun anItemTappedWhileAForeignPriceIsConvertedKeepsItsLine() {
        runBlocking {
            (appGraph().exchangeRateRepository.get() as ExchangeRateRepository)
                .saveExchangeRate(ExchangeRate("rate-1", "org-1", "USD", "ZWG", BigDecimal("26.5"), effectiveFrom = 0)).getOrThrow()
        }
        val viewModel = openOn(Item(uuid = "tea", receiptLineName = "Tea", prices = listOf(PriceEntry("ZWG", "RETAIL", BigDecimal("26.50"), null, null, null))),
            Item(uuid = "bread", receiptLineName = "Bread", prices = listOf(usd("1.20"))))
        tap("Tea")
        tap("Bread")
        awaitScreen { viewModel.state.value.lineItems.any { it.receiptLineName == "Tea" } }
        // A conversion that ends before Bread is tapped adds Tea first, so only the lines kept are compared.
        awaitScreen { viewModel.state.value.lineItems.size == 2 }
        assertEquals(listOf("Bread", "Tea"), viewModel.state.value.lineItems.map { it.receiptLineName }.sorted())
    }

    @Test
    fun onAnActivatedDeviceTheLinesTakeTheAuthoritysTaxes() = FiscalDeviceServer().use {
        val graph = appGraph()
        runBlocking {
            graph.preferencesRepository.get().run { setAutoSync(true); deleteReport(321) }
            (graph.itemRepository.get() as ItemRepositoryImpl).insertItems(arrayListOf(Item(uuid = "item-1", receiptLineName = "Water", taxCode = "EXE",
                prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.00"), null, null, null))))).getOrThrow()
        }
        val certificates = CertificateManager(activity)
        certificates.storeDeviceCertificate(CertificateGenerator(activity).buildProductionCertificate(certificates.generateKeyPair()))
        navController.navigate(R.id.nav_canteen_pos)
        ShadowLooper.idleMainLooper()
        val viewModel = canteen().viewModel
        // The authority's config lists only VAT 15% (tax 1); the built-in list's exempt tax 3 is unknown to it.
        awaitScreen { viewModel.taxes.value.size == 1 }
        tap("All items")
        tap("Water")
        awaitScreen { viewModel.state.value.lineItems.isNotEmpty() }
        // Its line is a Sale line, as the authority's protocol types a sold item's line.
        assertEquals("Sale 1 15.0", viewModel.state.value.lineItems.single().run { "$receiptLineType $taxId $taxPercent" })
    }

    @Test
    fun anItemOnTheReceiptTakesOneOffItsLine() {
        val viewModel = sellBread()
        tap("Bread")
        awaitScreen { viewModel.state.value.totalQuantity?.toInt() == 2 }
        tap("-")
        awaitScreen { viewModel.state.value.totalQuantity?.toInt() == 1 }
        assertEquals("Bread 1 1.20" to BigDecimal("1.20"), viewModel.state.value.lineItems.single().run {
            "$receiptLineName $receiptLineQuantity ${receiptLineTotal.setScale(2)}" } to viewModel.state.value.totalAmount!!.setScale(2))
        // The last one takes the line off the receipt.
        tap("-")
        awaitScreen { viewModel.state.value.lineItems.isEmpty() }
        assertEquals(BigDecimal.ZERO, viewModel.state.value.totalAmount)
    }

    /** A category shown, the favourites shown and all items shown each offer an item at its new price (an import or a sync changes it while it is shown). */
    @Test
    fun aCategoryTheFavouritesAndAllItemsShownTakeAnItemsNewPrice() {
        val graph = appGraph()
        val items = graph.itemRepository.get() as ItemRepositoryImpl
        fun tea(price: String) = arrayListOf(Item(uuid = "tea", receiptLineName = "Tea", categoryId = "drinks",
            prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal(price), null, null, null))))
        runBlocking {
            graph.preferencesRepository.get().deleteProduct("org-1") // the organisation id setting
            (graph.categoryRepository.get() as CategoryRepositoryImpl).saveCategory(Category("drinks", "org-1", "Drinks")).getOrThrow()
            items.insertItems(tea("1.00").apply { add(Item(uuid = "bread", receiptLineName = "Bread")) }).getOrThrow()
            graph.preferencesRepository.get().addFavouriteItem("tea")
        }
        navController.navigate(R.id.nav_canteen_pos)
        ShadowLooper.idleMainLooper()
        val viewModel = canteen().viewModel
        awaitScreen { viewModel.state.value.favouriteItems.isNotEmpty() }
        tap("Drinks")
        assertEquals(listOf("Tea"), viewModel.state.value.categoryItems.map { it.receiptLineName })
        for ((chip, price) in listOf("Drinks" to "1.50", "Favourites" to "2.00", "All items" to "2.50")) {
            tap(chip)
            runBlocking { items.insertItems(tea(price)).getOrThrow() }
            awaitScreen { viewModel.itemsFlow.value.first { it.uuid == "tea" }.priceFor("USD")?.compareTo(BigDecimal(price)) == 0 }
            tap("Tea")
            awaitScreen { viewModel.state.value.lineItems.isNotEmpty() }
            assertEquals(chip, BigDecimal(price), viewModel.state.value.lineItems.single().receiptLineTotal.setScale(2))
            tap("Remove")
            awaitScreen { viewModel.state.value.lineItems.isEmpty() }
        }
    }

    /** A stored item that can't be read is reported on the canteen, as the POS reports it. */
    @Test
    fun anItemThatCannotBeReadIsReported() {
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL(
            "INSERT INTO items (uuid, receiptLineName, taxPercent, prices, pricingMode) VALUES ('tea', 'Tea', '15', 'not json', 'FIXED')")
        navController.navigate(R.id.nav_canteen_pos)
        awaitScreen { windowNodes().any { node -> nodeTexts(node).any { it.startsWith("Error loading items: ") } } }
    }

    @Test
    fun theFavouritesAndCombosThatTheItemImportStoresAreOffered() {
        val graph = appGraph()
        fun item(name: String) = Item(uuid = name, receiptLineName = name, prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.00"), null, null, null)))
        runBlocking {
            (graph.itemRepository.get() as ItemRepositoryImpl).insertItems(arrayListOf(item("Bread"), item("Tea"), item("Milk"))).getOrThrow()
            graph.preferencesRepository.get().addFavouriteItem("Tea")
            graph.preferencesRepository.get().saveCombos(listOf(Combo("combo-1", "Breakfast", listOf("Bread", "Tea"))))
        }
        navController.navigate(R.id.nav_canteen_pos)
        ShadowLooper.idleMainLooper()
        val viewModel = canteen().viewModel
        awaitScreen { viewModel.state.value.favouriteItems.isNotEmpty() }
        tap("Favourites")
        assertEquals(listOf("Tea"), viewModel.state.value.categoryItems.map { it.receiptLineName })
        tap("Combos")
        tap("Breakfast")
        awaitScreen { viewModel.state.value.lineItems.map { it.receiptLineName } == listOf("Bread", "Tea") }
    }
}
