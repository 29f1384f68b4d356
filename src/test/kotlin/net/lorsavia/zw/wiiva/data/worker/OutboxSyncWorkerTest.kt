package net.lorsavia.zw.wiiva.data.worker

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.awaitMain
import app.awaitNetwork
import app.closeDatabase
import app.resetWorkManager
import app.appGraph
import app.repository.CustomerRepositoryImpl
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.WiivaApplication
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.domain.model.Customer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start queues the periodic outbox push, which runs once a network is up; WorkManager
 * builds OutboxSyncWorker through the app's worker factory. With nobody signed in to the cloud the
 * run asks to be retried and leaves the outbox row as it was, its retry budget untouched.
 */
@RunWith(RobolectricTestRunner::class)
class OutboxSyncWorkerTest {
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun startQueuesTheOutboxPushAndASignedOutRunKeepsTheRow() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val graph = appGraph()
        val customers = graph.customerRepository.get() as CustomerRepositoryImpl
        runBlocking { customers.saveCustomer(Customer("c-1", "Chipo Traders", "org-1", buyerTIN = "2000123456")).getOrThrow() }

        // The start's steps, as WiivaApplication runs them, on this application's WorkManager
        resetWorkManager(app)
        runBlocking { graph.appInitializerProvider.get().initialize() }
        val work = WorkManager.getInstance(app)
        awaitNetwork(::awaitMain) {
            work.getWorkInfosForUniqueWork("outbox_sync").get().singleOrNull()?.let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } == true
        }

        val entry = runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.single()
        assertEquals(listOf("c-1", 0, null), listOf(entry.entityUuid, entry.retryCount, entry.lastError))
    }
}
