/*
 * Checks that an item re-priced on this device keeps its price when another device's cloud row for
 * it arrives later. That row carries an earlier last_modified and a higher version. One shared
 * scenario signs in, saves and pushes Tea, and waits past its stored stamp. It then re-prices Tea
 * through the save path each test passes in, pushes, overwrites the cloud row and pulls. The two
 * tests differ only in whether the re-price goes through saveItemWithImage or saveItems.
 */
package app.cloud

import app.appGraph
import app.AndroidKeyStoreRule
import app.SignedInCloudTestBase
import app.awaitScreen
import app.db.entity.PriceEntry
import app.prinezo.api.PrinezoApi2
import app.repository.ItemRepositoryImpl
import app.repository.saveItemWithImage
import app.startMain
import app.sync.SupabaseTable
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.lorsavia.zw.wiiva.domain.model.Item
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An item edited here and another device's copy of it, through the cloud backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignedInItemSyncTest : SignedInCloudTestBase() {
    @get:Rule
    val keyStore = AndroidKeyStoreRule()

    /**
     * Tea is made and pushed; another device re-prices its copy (version 2) to 2.00, and this one,
     * after it, re-prices Tea to 1.80 through [rePrice] and pushes; the other device's push comes
     * in after and replaces the cloud row, and the next sync pulls it.
     */
    private fun anotherDevicesEarlierEditPushedLater(rePrice: suspend (ItemRepositoryImpl, Item) -> Unit): Item {
        startMain()
        val graph = appGraph()
        val sync = graph.cloudSyncService.get() as app.balance.CloudSyncService
        val items = graph.itemRepository.get() as ItemRepositoryImpl
        val tea = Item(uuid = "item-1", receiptLineName = "Tea", defaultPrice = BigDecimal("1.50"),
            prices = listOf(PriceEntry("USD", "RETAIL", BigDecimal("1.50"), null, null, null)))
        runBlocking {
            (graph.preferencesRepository.get() as PrinezoApi2).deleteProduct("org-b")
            graph.supabaseClient.get().auth.signInWith(Email) { email = "owner@example.com"; password = "secret" }
            items.saveItemWithImage(tea, null).getOrThrow()
            sync.syncTable(SupabaseTable.ITEMS).getOrThrow()
        }
        // otherEdit is one millisecond past the first save's stamp, so it falls between that save
        // and the re-price below.
        val otherEdit = runBlocking { items.getItemById("item-1") }!!.lastModified + 1
        // Waiting until the clock passes otherEdit makes the re-price's stamp later than the other
        // device's edit.
        awaitScreen { System.currentTimeMillis() > otherEdit }
        runBlocking {
            val stored = items.getItemById("item-1")!!
            rePrice(items, stored.copy(defaultPrice = BigDecimal("1.80"), prices = stored.prices.map { it.copy(saleAmount = BigDecimal("1.80")) }))
            sync.syncTable(SupabaseTable.ITEMS).getOrThrow()
        }
        // Written after this device's push, as the other device's late arrival: version 2, price
        // 2.0 with a matching RETAIL price, last_modified otherEdit and cursor 100.
        cloud.table("items")[0] = JsonObject(cloud.table("items")[0] + mapOf("default_price" to JsonPrimitive(2.0), "version" to JsonPrimitive(2),
            "last_modified" to JsonPrimitive(otherEdit), "cursor" to JsonPrimitive(100), "prices" to Json.parseToJsonElement("""[{"currency":"USD","type":"RETAIL","sale_amount":2.0}]""")))
        // This pull brings in the replaced row; both tests expect the local 1.80 to survive it.
        runBlocking { sync.syncTable(SupabaseTable.ITEMS).getOrThrow() }
        return runBlocking { items.getItemById("item-1") }!!
    }

    @Test
    fun anotherDevicesEarlierEditPushedLaterDoesNotOverwriteTheItemRePricedInTheForm() {
        assertEquals(BigDecimal("1.80"), anotherDevicesEarlierEditPushedLater { items, item -> items.saveItemWithImage(item, null).getOrThrow() }.defaultPrice)
    }

    @Test
    fun anotherDevicesEarlierEditPushedLaterDoesNotOverwriteTheItemRePricedByAnImport() {
        // saveItems takes a list, so the single re-priced item is wrapped in one.
        assertEquals(BigDecimal("1.80"), anotherDevicesEarlierEditPushedLater { items, item -> items.saveItems(listOf(item)).getOrThrow() }.defaultPrice)
    }
}
