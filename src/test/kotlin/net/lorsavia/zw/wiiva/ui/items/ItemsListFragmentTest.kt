package net.lorsavia.zw.wiiva.ui.items

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.awaitScreen
import app.closeDatabase
import app.currency.ui.ItemFormViewModel
import app.currency.ui.ItemsListViewModel
import app.fiscal4.importItems
import app.nodeTexts
import app.screenViewModel
import app.startMain
import app.stepMain
import app.tapText
import app.typeText
import app.windowNodes
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import java.io.ByteArrayOutputStream
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.robolectric.shadows.ShadowContentResolver
import android.content.Intent
import android.net.Uri
import androidx.navigation.findNavController
import java.io.File
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.prinezo.Tax
import net.lorsavia.zw.wiiva.ui.pos.POSFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.staging.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Through the start: a CSV file picked from the items list's "Import Items" comes in and
 * is listed, opens in the item form with its price, and "Reset All Items", confirmed, empties the list.
 */
@RunWith(RobolectricTestRunner::class)
class ItemsListFragmentTest {
    private val activity = startMain()

    @After
    fun close() = closeDatabase()

    @Test
    fun importedItemIsListedAndResetRemovesIt() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        val csv = File(activity.cacheDir, "items.csv").apply { writeText("Name,Price\nBread,1.20\n,2.00\n") }
        while (shadowOf(activity).nextStartedActivityForResult != null) continue // the start's permission request
        tapText("Import Items")
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        awaitScreen { windowNodes().any { "Bread" in nodeTexts(it) } }
        // The row left out is told, with the count of rows that came in.
        awaitScreen { windowNodes().any { "Imported 1 of 2 items: Row 3: Name is required" in nodeTexts(it) } }
        val bread = list.items.value.single()
        // Opened from the list, the item's form shows the price that the file gave it.
        tapText("Bread")
        val form = activity.screenViewModel(0, ItemFormViewModel::class.java)
        awaitScreen { form.priceInput.value == "1.20" }
        activity.findNavController(R.id.nav_host_fragment_content_main).popBackStack()

        awaitScreen {
            windowNodes().lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "resetItemsButton" }
                ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
        }
        tapText("Reset")
        awaitScreen { list.items.value.isEmpty() && runBlocking { list.itemRepository.getItemById(bread.uuid) } == null }
    }

    /** An item deleted in the organisation (stored with its deletedAt, as the cloud pull stores it) is no longer listed. */
    @Test
    fun itemDeletedInTheOrganisationIsNotListed() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        runBlocking { list.itemRepository.insertItems(arrayListOf(Item(uuid = "tea", receiptLineName = "Tea"), Item(uuid = "milk", receiptLineName = "Milk", deletedAt = 1L))).getOrThrow() }
        awaitScreen { windowNodes().any { "Tea" in nodeTexts(it) } }
        assertEquals(listOf("Tea"), list.items.value.map { it.receiptLineName })
    }

    /** The search finds an item by its SKU or barcode as well as by its name, as the POS's search does. */
    @Test
    fun searchFindsAnItemBySkuOrBarcode() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        runBlocking { list.itemRepository.insertItems(arrayListOf(Item(uuid = "tea", receiptLineName = "Tea", sku = "TEA-01"), Item(uuid = "milk", receiptLineName = "Milk", barcode = "6001234000028"))).getOrThrow() }
        awaitScreen { list.items.value.size == 2 }
        typeText("Search items", "6001234") // typed into the screen's search field
        awaitScreen { list.items.value.map { it.uuid } == listOf("milk") }
        list.textFlow.value = "tea-01"
        awaitScreen { list.items.value.map { it.uuid } == listOf("tea") }
        list.textFlow.value = "MILK"
        awaitScreen { list.items.value.map { it.uuid } == listOf("milk") }
    }

    /** A stored item that can't be read ends the list's loading with the load's error, as the POS's list does. */
    @Test
    fun failedReadOfTheItemsEndsTheLoadingWithItsError() {
        AppDatabase.INSTANCE!!.openHelper.writableDatabase.execSQL(
            "INSERT INTO items (uuid, receiptLineName, taxPercent, prices, pricingMode) VALUES ('tea', 'Tea', '15', 'not json', 'FIXED')")
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_items_list)
        stepMain { windowNodes().any { node -> nodeTexts(node).any { it.startsWith("Error loading items: ") } } }
        assertFalse(activity.screenViewModel(0, ItemsListViewModel::class.java).isLoading.value)
    }

    /** An imported tax column (here headed VAT) is the sale's: 0 sells at the zero rate, 5 at a 5% tax that the device lists, not at 15%. */
    @Test
    fun importedTaxColumnIsTheRateThePosSellsAt() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        val csv = File(activity.cacheDir, "items.csv").apply { writeText("Name,Price,VAT\nMilk,1.00,0\nJuice,2.00,5\n") }
        while (shadowOf(activity).nextStartedActivityForResult != null) continue
        tapText("Import Items")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(csv)))
        awaitScreen { list.items.value.size == 2 }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_pos)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        awaitScreen { host.childFragmentManager.fragments.lastOrNull() is POSFragment }
        val pos = (host.childFragmentManager.fragments.last() as POSFragment).posViewModel
        awaitScreen { pos.applicableTaxes.value.isNotEmpty() }
        pos.applicableTaxes.value += Tax(4, 5.0, "VAT 5%", java.util.Date(0), null) // as an activated device's config may list it
        runBlocking { list.items.value.sortedBy { it.receiptLineName }.forEach { pos.addItem(it) } }
        assertEquals(listOf("Juice null 5 4", "Milk ZER 0 2"), pos.uiState.value.lineItems.map { "${it.receiptLineName} ${it.taxCode} ${it.taxPercent?.toInt()} ${it.taxId}" })
    }

    /**
     * A file imported again with Tax 0 makes the stored item zero-rated: the POS sells it at 0%, not at the first file's 15%;
     * imported once more at 15, it sells at 15% again, not under its stored code ZER.
     */
    @Test
    fun itemImportedAgainSellsAtTheNewFilesTax() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        runBlocking {
            list.itemImporter.importItems("Name,SKU,Price,Tax\nMilk,MLK-1,1.00,15\n".byteInputStream(), false)
            list.itemImporter.importItems("Name,SKU,Price,Tax\nMilk,MLK-1,1.00,0\n".byteInputStream(), false)
        }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_pos)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
        awaitScreen { host.childFragmentManager.fragments.lastOrNull() is POSFragment }
        val pos = (host.childFragmentManager.fragments.last() as POSFragment).posViewModel
        awaitScreen { pos.applicableTaxes.value.isNotEmpty() }
        runBlocking { pos.addItem(list.itemRepository.getItemsBySku("MLK-1").single()) }
        assertEquals("ZER 0", pos.uiState.value.lineItems.single().let { "${it.taxCode} ${it.taxPercent?.toInt()}" })
        runBlocking {
            list.itemImporter.importItems("Name,SKU,Price,Tax\nMilk,MLK-1,1.00,15\n".byteInputStream(), false)
            pos.removeLine(0)
            pos.addItem(list.itemRepository.getItemsBySku("MLK-1").single())
        }
        assertEquals("null 15", pos.uiState.value.lineItems.single().let { "${it.taxCode} ${it.taxPercent?.toInt()}" })
    }

    /**
     * A file that names a stored item twice (by its SKU) as a favourite leaves it a favourite, not toggled off again;
     * its combo column puts the stored item in the combo.
     */
    @Test
    fun itemNamedTwiceAsAFavouriteStaysAFavourite() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        runBlocking {
            list.itemRepository.insertItems(arrayListOf(Item(uuid = "bread", receiptLineName = "Bread", sku = "BRD-01"))).getOrThrow()
            list.itemImporter.importItems("Name,SKU,Favourite,combo-Lunch\nBread,BRD-01,Yes,1\nWhite bread,BRD-01,Yes,\n".byteInputStream(), false)
            assertEquals(setOf("bread"), list.itemImporter.preferencesRepository.getFavouriteItemIds())
            assertEquals(listOf("bread"), list.itemImporter.preferencesRepository.getCombos().single().itemIds)
        }
    }

    /** A workbook picked from a document provider (an address with no file name, typed by the provider) is read as a workbook. */
    @Test
    fun workbookFromADocumentProviderIsReadAsAWorkbook() {
        val list = activity.screenViewModel(R.id.nav_items_list, ItemsListViewModel::class.java)
        val book = XSSFWorkbook().apply { createSheet().apply { createRow(0).createCell(0).setCellValue("Name"); createRow(1).createCell(0).setCellValue("Bread") } }
        val uri = Uri.parse("content://documents/document/7")
        ShadowContentResolver.registerProviderInternal("documents", object : ContentProvider() {
            override fun onCreate() = true
            override fun getType(uri: Uri) = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) = null
            override fun insert(uri: Uri, values: ContentValues?) = null
            override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        })
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayOutputStream().also { book.write(it) }.toByteArray().inputStream())
        list.importItems(uri)
        awaitScreen { list.items.value.map { it.receiptLineName } == listOf("Bread") }
    }
}
