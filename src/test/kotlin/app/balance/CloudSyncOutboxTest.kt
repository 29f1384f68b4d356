/*
 * Builds the app graph by setting up MainActivity, then reaches repositories through appGraph and
 * the outbox rows through the order DAO of AppDatabase.INSTANCE. One test saves a customer twice
 * and expects a single upsert row carrying the newer name, which a sync with nobody signed in
 * leaves pending. The other records a deposit and reads the queued journal payloads back through
 * the journal sync repository.
 */
package app.balance

import app.appGraph
import app.closeDatabase
import app.repository.CustomerRepositoryImpl
import app.sync.JournalEntrySyncRepository
import app.sync.OutboxOperation
import app.sync.SupabaseTable
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Customer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A local change waits in the outbox, one row for each record, until the cloud sync can
 * push it; with nobody signed in the sync refuses and the row stays.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSyncOutboxTest {
    /**
     * Runs after each test, including failed ones, so no open database carries over.
     */
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun changedCustomerWaitsInTheOutboxUntilASignedInSync() = runBlocking {
        // The activity is set up first; appGraph and AppDatabase.INSTANCE are read only after
        // this.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val graph = appGraph()
        val customers = graph.customerRepository.get() as CustomerRepositoryImpl
        val sync = graph.cloudSyncService.get() as CloudSyncService
        val outbox = AppDatabase.INSTANCE!!.getOrderDao()

        val customer = Customer("c-1", "Chipo Traders", "org-1", buyerTIN = "2000123456")
        customers.saveCustomer(customer).getOrThrow()
        // Second save of the same uuid with version 2; the outbox must still hold one row for c-1,
        // and its payload carries the new name.
        customers.saveCustomer(customer.copy(name = "Chipo Traders Ltd", version = 2)).getOrThrow()

        val entry = outbox.backupDatabase("customer").single()
        assertEquals(listOf("c-1", OutboxOperation.UPSERT), listOf(entry.entityUuid, entry.operation))
        assertTrue(entry.payload, entry.payload.contains("Chipo Traders Ltd"))

        // Syncing the customers table fails with the message "Not authenticated", and the pending
        // count stays at 1.
        assertEquals("Not authenticated", sync.syncTable(SupabaseTable.CUSTOMERS).exceptionOrNull()?.message)
        assertEquals(1, outbox.getPendingEntries().size)
    }

    @Test
    fun aDepositQueuesTwoJournalEntriesThatTheSyncReadsBack() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val graph = appGraph()
        (graph.customerRepository.get() as CustomerRepositoryImpl).saveCustomer(Customer("c-2", "Tendai", "org-1")).getOrThrow()
        (graph.customerBalanceService.get() as CustomerBalanceService).recordDeposit("c-2", BigDecimal("12.50"), "DEP-1", null).getOrThrow()

        val journal = graph.journalEntrySyncRepository.get() as JournalEntrySyncRepository
        // Each journal_entry payload is turned back into an entry through findPage; the !! makes
        // the test fail on any payload it cannot read.
        val entries = AppDatabase.INSTANCE!!.getOrderDao().backupDatabase("journal_entry").map { journal.findPage(it.payload)!! }
        // A deposit of 12.50 gives one entry debited 12.5 and one credited 12.5; comparing as a
        // set ignores their order. Both entries carry org-1, the organisation given to customer
        // c-2.
        assertEquals(setOf(12.5 to 0.0, 0.0 to 12.5), entries.map { it.debitAmount to it.creditAmount }.toSet())
        assertEquals(listOf("org-1", "org-1"), entries.map { it.organisationId })
    }
}
