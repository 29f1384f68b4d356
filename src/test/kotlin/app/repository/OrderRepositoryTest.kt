/*
 * Saves an order for table T4 through OrderRepositoryImpl and reads it back by table, by list and
 * by fetch. It then checks that a second order for that table is refused until CancelOrderJob
 * cancels the first.
 */
package app.repository

import app.balance.SequenceIncrementer
import app.network.AppDatabaseProvider
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Order
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An order held on a table, one open order per table, and its cancellation. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoryTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    // As provider 117 builds it.
    private val repository = OrderRepositoryImpl(
        database.getExportContinuation(), database.getInvoiceDao(), SequenceIncrementer(database.getCursorSequenceDao())
    )

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    /**
     * An order for table T4 of org-1 with one line: 2 x 3.50 = 7.00, matching totalAmount.
     */
    private fun order(uuid: String) = Order(
        uuid = uuid, tableName = "T4", currency = "USD", totalAmount = BigDecimal("7.00"), status = "STOWED",
        organisationId = "org-1",
        lineItems = listOf(ReceiptLine("Sale", 1, "0101", "Tea", BigDecimal("3.50"), BigDecimal("2"), BigDecimal("7.00"), null, taxId = 3))
    )

    @Test
    fun heldOrderBlocksItsTableUntilCancelled() = runBlocking {
        val id = repository.saveOrder(order("order-1")).getOrThrow()
        val held = repository.findOpenOrder("T4", "org-1").getOrThrow()!!
        // The held order carries the id the save returned and cursor 1, the sequence's first
        // value.
        assertEquals(id to 1L, held.id to held.cursor)
        // BigDecimal equality counts scale, so the line items must round-trip with their scales
        // intact.
        assertEquals(order("order-1").lineItems, held.lineItems)
        assertEquals(listOf("order-1"), repository.observeOrders("org-1").first().map { it.uuid })
        assertEquals(held, repository.fetchOrder("T4", "org-1"))

        val refused = repository.saveOrder(order("order-2")).exceptionOrNull()!!
        assertEquals("Active order already exists for table: T4", refused.message)

        CancelOrderJob(repository, "order-1", "cashier-1").run().getOrThrow()
        assertEquals(null, repository.findOpenOrder("T4", "org-1").getOrThrow())
        // Once cancelled, the order is gone even from the list with no organisation filter.
        assertEquals(emptyList<Any>(), repository.observeOrders(null).first())
        // The next save gets id 2, so the cancelled order's id is not reused.
        assertEquals(2L, repository.saveOrder(order("order-2")).getOrThrow())
        // Cancelling an unknown uuid gives a failed Result carrying a message rather than
        // throwing.
        assertEquals("Order not found: nope", CancelOrderJob(repository, "nope", "c").run().exceptionOrNull()!!.message)
    }
}
