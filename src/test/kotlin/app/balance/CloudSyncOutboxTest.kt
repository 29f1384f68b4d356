package app.balance

import app.init.AppComponents
import app.repository.CustomerRepositoryImpl
import app.sync.OutboxOperation
import app.sync.SupabaseTable
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.WiivaApplication
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Customer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 61: a local change waits in the outbox, one row for each record, until the cloud sync can
 * push it; with nobody signed in the sync refuses and the row stays.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSyncOutboxTest {
    @After
    fun close() {
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun changedCustomerWaitsInTheOutboxUntilASignedInSync() = runBlocking {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val graph = (RuntimeEnvironment.getApplication() as WiivaApplication).b() as AppComponents
        val customers = graph.customerRepository.get() as CustomerRepositoryImpl
        val sync = graph.cloudSyncService.get() as CloudSyncService
        val outbox = AppDatabase.INSTANCE!!.getOrderDao()

        val customer = Customer("c-1", "Chipo Traders", "org-1", buyerTIN = "2000123456")
        customers.saveCustomer(customer).getOrThrow()
        customers.saveCustomer(customer.copy(name = "Chipo Traders Ltd", version = 2)).getOrThrow()

        val entry = outbox.backupDatabase("customer").single()
        assertEquals(listOf("c-1", OutboxOperation.UPSERT), listOf(entry.entityUuid, entry.operation))
        assertTrue(entry.payload, entry.payload.contains("Chipo Traders Ltd"))

        assertEquals("Not authenticated", sync.syncTable(SupabaseTable.CUSTOMERS).exceptionOrNull()?.message)
        assertEquals(1, outbox.getPendingEntries().size)
    }
}
