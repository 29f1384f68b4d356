/*
 * Tests that ItemImporter reads CSV or Excel rows into items, finding or creating one category per
 * name and storing favourites and combos in PreferencesStore. importItems takes a stream and a
 * flag, false for CSV and true for the Excel workbook, and returns an ImportResult with three
 * counts and per-row error messages. A second import merges each row into the item that has the
 * same SKU. resetAll removes items, favourites, combos and categories together.
 */
package app.fiscal4

import app.balance.SequenceIncrementer
import app.network.AppDatabaseProvider
import app.repository.CategoryRepositoryImpl
import app.repository.ItemRepositoryImpl
import app.repository.PreferencesStore
import app.sync.ItemSyncRepository
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Items come in from a CSV file with their categories, favourites and combos, and are reset. */
@RunWith(RobolectricTestRunner::class)
class ItemImporterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    private val items = ItemRepositoryImpl(
        database.getItemRemoteSource(), database.getOrderDao(),
        ItemSyncRepository(unconnectedSupabase(), database.getItemRemoteSource(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        SequenceIncrementer(database.getCursorSequenceDao()), preferences, unconnectedSupabase(), app
    )
    private val categories = CategoryRepositoryImpl(database.getTagSyncWorker(), database.getOrderDao(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), preferences, unconnectedSupabase())
    private val importer = ItemImporter(items, categories, preferences)

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * Every CSV file in these tests goes through this helper with the flag set to false.
     */
    private fun import(csv: String) = runBlocking { importer.importItems(csv.byteInputStream(), false) }

    @Test
    fun rowsAreSavedIntoOneCategoryPerNameWithFavouritesAndCombos() = runBlocking {
        // import takes no organisation, so the org-1 found on every stored item can only come from
        // this store.
        preferences.deleteProduct("org-1")
        val result = import("\uFEFFPrice,Category,Favourite,combo-Lunch,Name\n\"$1,200.50\",Bakery,Yes,1,Bread\nabc, Bakery ,no,true,Tea\n\n2.00\n")
        assertEquals(ImportResult(3, 2, 1, listOf("Row 5: Name is required")), result)

        val bakery = categories.getCategory("Bakery")!!
        val stored = items.observeItems().first().associateBy { it.receiptLineName }
        assertEquals(listOf(BigDecimal("1200.50"), null), listOf(stored["Bread"]!!.defaultPrice, stored["Tea"]!!.defaultPrice))
        assertEquals(setOf(bakery.uuid to "org-1"), stored.values.map { it.categoryId to it.organisationId }.toSet())
        // Only the "Yes" row is a favourite; "no" is not.
        assertEquals(setOf(stored["Bread"]!!.uuid), preferences.getFavouriteItemIds())

        // A combo column names its combo whatever the case; its items join the one already there.
        import("Name,COMBO-LUNCH\nMilk,1\n")
        // The header's case is dropped, so "COMBO-LUNCH" adds to the existing "lunch" combo
        // instead of starting a second one.
        val combo = preferences.getCombos().single()
        assertEquals("lunch" to setOf("Bread", "Tea", "Milk"), combo.name to combo.itemIds.map { id -> items.getItemById(id)!!.receiptLineName }.toSet())

        importer.resetAll().getOrThrow()
        assertEquals(listOf(0, 0, 0), listOf(items.observeItems().first().size, preferences.getFavouriteItemIds().size, preferences.getCombos().size))
        assertEquals(null, categories.getCategory("Bakery"))
    }

    @Test
    fun headersOfTheItemsOwnNamesAreMatchedAndBlankCellsCountAsEmpty() = runBlocking {
        // Headers may use the item's own field names. The row with a blank name is sheet row 4 and
        // is rejected, while blank cells elsewhere just stay empty.
        val result = import("receiptLineName,defaultPrice,categoryName,id,description\nBread,1.20,Bakery,,White loaf\nTea,0.80,,,\n ,2.00,,,\n")
        assertEquals(ImportResult(3, 2, 1, listOf("Row 4: Name is required")), result)
        val stored = items.observeItems().first().associateBy { it.receiptLineName }
        assertEquals(setOf("Bread", "Tea"), stored.keys)
        assertEquals(listOf(BigDecimal("1.20"), categories.getCategory("Bakery")!!.uuid, "White loaf"), stored["Bread"]!!.let { listOf(it.defaultPrice, it.categoryId, it.description) })
    }

    @Test
    fun aFileImportedAgainMergesEachRowIntoTheItemOfItsSku() = runBlocking {
        import("Name,SKU,Price,Tax,Category,Barcode\nBread,BRD-01,1.20,15,Bakery,6001\nTea,TEA-01,0.80,15,,\n")
        // Kept from the first file so the second file's "Bakery" can be shown to reuse it.
        val bakery = categories.getCategory("Bakery")!!.uuid
        import("Name,SKU,Price,Category,Barcode\nWhite bread,BRD-01,1.50,Loaves,6002\nTea,TEA-01,0.90,Bakery,\n")
        // Sorted by SKU, so BRD-01 comes before TEA-01.
        val stored = items.observeItems().first().sortedBy { it.sku }
        assertEquals(listOf("White bread", "Tea"), stored.map { it.receiptLineName })
        // The second file's category and barcode replace the stored ones; a category already stored is the one taken.
        assertEquals(listOf(categories.getCategory("Loaves")!!.uuid, "6002", bakery), listOf(stored.first().categoryId, stored.first().barcode, stored.last().categoryId))
        // The second file's price; its tax percent is absent (zero), so the stored one stays.
        assertEquals(listOf(BigDecimal("1.50"), BigDecimal("0.90")), stored.map { it.defaultPrice })
        // Each item was saved once and merged once, so both reach version 2.
        assertEquals(listOf(15, 15, 2, 2), stored.map { it.taxPercent.toInt() } + stored.map { it.version })
    }

    @Test
    fun excelCellsAreReadAsTheirValues() = runBlocking {
        val book = HSSFWorkbook()
        val sheet = book.createSheet()
        sheet.createRow(0).apply { listOf("Name", "Price", "Barcode", "Favourite", "combo-Lunch").forEachIndexed { i, h -> createCell(i).setCellValue(h) } }
        sheet.createRow(1).apply {
            // The formula's cached result 1.2 is what the importer reads. The 13-digit barcode is
            // stored as a double and must come back with no ".0" and no exponent.
            createCell(0).setCellValue("Bread"); createCell(1).cellFormula = "0.6*2"; createCell(2).setCellValue(6001234567890.0)
            createCell(3).setCellValue(1.0); createCell(4).setCellValue(1.0)
        }
        // Index 2 is the third row the sheet shows, which is why the error names Row 3.
        sheet.createRow(2).createCell(1).setCellValue(2.0) // no name: told by the row number the sheet shows
        // Caches each formula's result in its cell before the workbook is written out.
        book.creationHelper.createFormulaEvaluator().evaluateAll()
        val file = java.io.ByteArrayOutputStream().also { book.write(it) }.toByteArray()
        assertEquals(ImportResult(2, 1, 1, listOf("Row 3: Name is required")), importer.importItems(file.inputStream(), true))
        val bread = items.observeItems().first().single()
        // BigDecimal equality counts scale, so the price must be read as 1.2, not 1.20.
        assertEquals(listOf<Any?>(BigDecimal("1.2"), "6001234567890"), listOf(bread.defaultPrice, bread.barcode))
        // A numeric 1.0 counts as yes, both for the favourite column and for the combo column.
        assertEquals(listOf(setOf(bread.uuid), listOf(bread.uuid)), listOf(preferences.getFavouriteItemIds(), preferences.getCombos().single().itemIds))
    }
}
