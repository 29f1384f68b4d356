/*
 * Stores two items through ItemRepositoryImpl, then searches, reads and observes them. It then
 * stores one of them again under the same uuid, marked deleted, and checks that it is replaced and
 * hidden.
 */
package app.repository

import app.balance.SequenceIncrementer
import app.db.entity.PriceEntry
import app.network.AppDatabaseProvider
import app.sync.ItemSyncRepository
import app.unconnectedSupabase
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Item
import net.lorsavia.zw.wiiva.domain.model.priceFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Items are stored with their prices, found by name, SKU or barcode, and replaced. */
@RunWith(RobolectricTestRunner::class)
class ItemRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = AppDatabaseProvider.getDatabase(app)
    private val preferences = PreferencesStore(database.getOrderActivityDao())
    // As provider 121 builds it.
    private val repository = ItemRepositoryImpl(
        database.getItemRemoteSource(), database.getOrderDao(),
        ItemSyncRepository(unconnectedSupabase(), database.getItemRemoteSource(), preferences, Moshi.Builder().add(KotlinJsonAdapterFactory()).build()),
        SequenceIncrementer(database.getCursorSequenceDao()), preferences, unconnectedSupabase(), app
    )

    @After
    fun close() {
        database.close()
        // Drops the closed instance so the next test's getDatabase builds a fresh one.
        AppDatabase.INSTANCE = null
    }

    @Test
    fun itemsAreFoundByNameSkuOrWholeBarcodeAndReplacedByUuid() = runBlocking {
        val usd = PriceEntry("USD", "RETAIL", BigDecimal("1.20"), BigDecimal("0.80"), null, null)
        val zwg = PriceEntry("ZWG", "RETAIL", BigDecimal("31.80"), null, null, null)
        val bread = Item(uuid = "item-1", receiptLineName = "White bread", sku = "BRD-01", barcode = "6001234000011", prices = listOf(usd, zwg))
        val milk = Item(uuid = "item-2", receiptLineName = "Milk 1L", barcode = "6001234000028")
        // getOrThrow fails the test at once if the insert's Result holds a failure.
        repository.insertItems(arrayListOf(bread, milk)).getOrThrow()

        // "bread" matches part of the name and "BRD" the start of the SKU, while a barcode is
        // found only when given whole.
        assertEquals(listOf("item-1"), repository.getItemsByQuery("bread").map { it.uuid })
        assertEquals(listOf("item-1"), repository.getItemsByQuery("BRD").map { it.uuid })
        assertEquals(listOf("item-2"), repository.getItemsByQuery("6001234000028").map { it.uuid })
        // The first twelve digits of milk's barcode find nothing, so barcodes are not matched by
        // prefix.
        assertEquals(emptyList<Item>(), repository.getItemsByQuery("600123400002"))
        val stored = repository.getItemById("item-1")!!
        // The ZWG price entry comes back with its item; setScale(2) keeps the comparison from
        // depending on the stored scale, since BigDecimal equality counts scale.
        assertEquals(BigDecimal("31.80"), stored.priceFor("ZWG")?.setScale(2))
        assertEquals(2, repository.observeItems().first().size)

        // The same uuid with deletedAt set replaces the stored milk rather than adding beside it,
        // so milk drops out of both the observed list and the search.
        repository.insertItems(arrayListOf(milk.copy(receiptLineName = "Milk 2L", deletedAt = 1L))).getOrThrow()
        assertEquals(listOf("White bread"), repository.observeItems().first().map { it.receiptLineName })
        assertEquals(emptyList<Item>(), repository.getItemsByQuery("Milk"))
    }
}
