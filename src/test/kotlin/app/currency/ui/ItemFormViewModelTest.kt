package app.currency.ui

import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.navigation.findNavController
import app.awaitMain
import app.balance.SequenceIncrementer
import app.db.entity.PriceEntry
import app.network.AppDatabaseProvider
import app.repository.CategoryRepositoryImpl
import app.repository.HsCodeRepository
import app.repository.ItemRepositoryImpl
import app.repository.OpenFoodFactsHolder
import app.repository.PreferencesStore
import app.screenViewModel
import app.sync.ItemSyncRepository
import app.startMain
import app.nodeTexts
import app.restartComposeDispatcher
import app.windowNodes
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.local.HsCodeDatabase
import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProduct
import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsProductResponse
import net.lorsavia.zw.wiiva.data.remote.integrations.openfoodfacts.OpenFoodFactsService
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.priceFor
import net.lorsavia.zw.wiiva.staging.R
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import net.lorsavia.zw.wiiva.ui.pos.canteen.CanteenPOSFragment
import org.robolectric.shadows.ShadowLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/**
 * The item form needs a name, and takes tax and HS codes only on a device activated for fiscal receipts
 * (elsewhere an edited item keeps its codes).
 * A product found by its barcode fills the form; a failed lookup falls back to manual entry.
 */
@RunWith(RobolectricTestRunner::class)
class ItemFormViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val hsCodes = Room.inMemoryDatabaseBuilder(app, HsCodeDatabase::class.java).build()
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val items = ItemRepositoryImpl(
        database.getItemRemoteSource(), database.getOrderDao(),
        ItemSyncRepository(unconnectedSupabase(), database.getItemRemoteSource(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        SequenceIncrementer(database.getCursorSequenceDao()), preferences, unconnectedSupabase(), app
    )
    private val products = OpenFoodFactsHolder(java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(OpenFoodFactsService::class.java)) { _, m, args ->
        if (args[0] == "6001234000035") return@newProxyInstance Response.success(OpenFoodFactsProductResponse(0, "product not found"))
        if (args[0] != "6001234000028") error("offline: ${m.name}")
        Response.success(OpenFoodFactsProductResponse(1, product = OpenFoodFactsProduct(productName = "Maize meal", imageFrontUrl = PICTURE, code = "6001234000028")))
    } as OpenFoodFactsService)

    private companion object { const val PICTURE = "https://images.test/6001234000028.jpg" }

    @After
    fun close() {
        hsCodes.close()
        database.close()
        AppDatabase.INSTANCE = null
    }

    private fun form() = ItemFormViewModel(items, CategoryRepositoryImpl(database.getTagSyncWorker(), database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), preferences, unconnectedSupabase()), preferences, products, HsCodeRepository(hsCodes.getProfileRemoteSource()))

    private fun ItemFormViewModel.fill(price: String) {
        priceInput.value = price
        taxCodeInput.value = "VAT"
        hsCodeInput.value = "19059000"
    }

    @Test
    fun formNeedsANameAndKeepsTaxCodesOnlyOnAnActivatedDevice() {
        runBlocking { preferences.deleteProduct("org-1") }
        val add = form()
        add.fill("1,50")
        add.saveItem()
        awaitMain { add.errorMessage.value == "Name is required" }
        add.nameInput.value = "Bread"
        add.unitType.value = "Weight"
        add.costInput.value = "0.80"
        add.saveItem()
        awaitMain { add.saveSucceededFlow.value }
        val saved = runBlocking { items.observeItems().first() }.single()
        assertEquals(listOf(null, null, null, "GREY", "org-1", true, BigDecimal("0.80")), listOf(saved.defaultPrice, saved.taxCode, saved.receiptLineHSCode, saved.color, saved.organisationId, saved.soldByWeight, saved.cost))

        runBlocking { preferences.setAutoSync(true) } // the activation flag
        val edit = form()
        awaitMain { edit.taxEnabledFlow.value }
        runBlocking { edit.loadItem(saved.uuid) }
        edit.fill("2.50")
        edit.skuInput.value = "BRD-01"; edit.barcodeInput.value = "6001234000011"; edit.costInput.value = "1.10"; edit.categoryId.value = "cat-1"
        edit.saveItem()
        awaitMain { edit.saveSucceededFlow.value }
        val updated = runBlocking { items.getItemById(saved.uuid) }!!
        assertEquals(listOf(BigDecimal("2.50"), "VAT", "19059000", 2), listOf(updated.defaultPrice?.setScale(2), updated.taxCode, updated.receiptLineHSCode, updated.version))

        // A device that hides the codes keeps them on an item whose price it edits, and the item keeps what the form showed of it.
        runBlocking { preferences.setAutoSync(false) }
        val reprice = form()
        runBlocking { reprice.loadItem(saved.uuid) }
        reprice.priceInput.value = "3.00"
        reprice.saveItem()
        awaitMain { reprice.saveSucceededFlow.value }
        assertEquals(listOf("VAT", "19059000", "BRD-01", "6001234000011", BigDecimal("1.10"), "cat-1", true),
            runBlocking { items.getItemById(saved.uuid) }!!.let { listOf(it.taxCode, it.receiptLineHSCode, it.sku, it.barcode, it.cost, it.categoryId, it.soldByWeight) })

        // A barcode that can't be looked up leaves the details to be typed in.
        runBlocking { edit.lookUpProductByBarcode("6001234000011") }
        assertEquals("Failed to look up product. Please fill in the details manually." to false, edit.description.value to edit.loading.value)
        // One the database doesn't know tells the database's answer.
        runBlocking { edit.lookUpProductByBarcode("6001234000035") }
        assertEquals("product not found" to false, edit.description.value to edit.loading.value)
    }

    /** "Use details" of a product found by its barcode names the item and gives its SKU, and the saved item shows the product's picture. */
    @Test
    fun productFoundByBarcodeFillsTheFormAndItsPictureIsSaved() {
        runBlocking { preferences.deleteProduct("org-1") }
        val add = form()
        add.selectedOption.value = "6001234000028" // "Look up barcode"
        ProductFormActions(add, 1).invoke() // "Look up"
        awaitMain { add.selectedCode.value != null }
        assertEquals(false, add.loading.value)
        ProductFormActions(add, 2).invoke() // "Use details"
        ProductFormActions(add, 5).invoke() // "Save"
        awaitMain { add.saveSucceededFlow.value }
        val saved = runBlocking { items.observeItems().first() }.single()
        assertEquals(listOf("Maize meal", "6001234000028", PICTURE), listOf(saved.receiptLineName, saved.sku, saved.imageUrl))

        // Switched to a colour in the form, the item drops its picture and opens again in Color mode.
        val recolour = form()
        runBlocking { recolour.loadItem(saved.uuid) }
        ProductFormActions(recolour, 6).invoke() // "Color"
        recolour.colorInput.value = "RED"
        recolour.saveItem()
        awaitMain { recolour.saveSucceededFlow.value }
        val reopened = form()
        runBlocking { reopened.loadItem(saved.uuid) }
        assertEquals(listOf(null, "RED", "Color"), listOf(runBlocking { items.getItemById(saved.uuid) }!!.imageUrl, reopened.colorInput.value, reopened.imageMode.value))
    }

    /**
     * An item that came with only USD retail price entries, a standing one and a promotion under way (no default price), and a
     * VAT tax id, repriced and made zero-rated in the form, sells on the POS and the canteen at the form's price as a zero-rated
     * line (the tax code typed in the form is the line's: 0%, not 15%), and keeps its standing price for after the promotion.
     */
    @Test
    fun itemEditedInTheFormSellsAsEdited() {
        val activity = startMain()
        val week = System.currentTimeMillis() + 7 * 86_400_000L
        runBlocking { preferences.setAutoSync(true) /* the activation flag */; items.insertItems(arrayListOf(Item(uuid = "milk", receiptLineName = "Milk", taxCode = "VAT", taxId = 1,
            receiptLineHSCode = "04012000", prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.20"), null, null, null), PriceEntry("USD", "RETAIL", BigDecimal("1.00"), null, System.currentTimeMillis() - 60_000, week))))).getOrThrow() }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_item_form, bundleOf("item_uuid" to "milk"))
        val form = activity.screenViewModel(0, ItemFormViewModel::class.java)
        awaitMain { form.priceInput.value == "1.00" && form.taxEnabledFlow.value }
        assertEquals("VAT" to "04012000", form.taxCodeInput.value to form.hsCodeInput.value) // the item's codes, shown for editing
        form.priceInput.value = "1.50"
        form.taxCodeInput.value = "ZER"
        form.saveItem()
        awaitMain { form.saveSucceededFlow.value }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_pos)
        ShadowLooper.idleMainLooper()
        val pos = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as POSFragment).posViewModel
        val milk = runBlocking { items.getItemById("milk")!! }
        runBlocking { pos.addItem(milk) }
        // The canteen sells it alike.
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_canteen_pos)
        ShadowLooper.idleMainLooper()
        val canteen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.last() as CanteenPOSFragment).viewModel
        awaitMain { canteen.taxesFlow.value.isNotEmpty() }
        runBlocking { canteen.addItemLine(milk) }
        for (line in listOf(pos.uiState.value.lineItems.single(), canteen.state.value.lineItems.single()))
            assertEquals(listOf("1.50", "ZER", 0, 2), listOf(line.receiptLinePrice?.setScale(2)?.toPlainString(), line.taxCode?.code, line.taxPercent?.toInt(), line.taxId))
        assertEquals(BigDecimal("1.20"), runBlocking { items.getItemById("milk")!! }.priceFor("USD", atMillis = week))
    }

    @Test
    fun editsOfAStoredItemOutlastTheFormsRecreation() {
        runBlocking { items.insertItems(arrayListOf(Item(uuid = "milk", receiptLineName = "Milk"))).getOrThrow() }
        restartComposeDispatcher()
        val controller = org.robolectric.Robolectric.buildActivity(net.lorsavia.zw.wiiva.MainActivity::class.java).setup()
        controller.get().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_item_form, bundleOf("item_uuid" to "milk"))
        val form = controller.get().screenViewModel(0, ItemFormViewModel::class.java)
        awaitMain { form.nameInput.value == "Milk" }
        form.nameInput.value = "Fresh Milk"
        // Turned (recreated) with a message still due: the new screen shows it once it has started, its load of the item included.
        form.pendingMessage.value = "Price must be a number"
        restartComposeDispatcher()
        controller.recreate()
        awaitMain { windowNodes().any { "Price must be a number" in nodeTexts(it) } && !form.loadingFlow.value }
        assertEquals("Fresh Milk", form.nameInput.value)
    }
}
