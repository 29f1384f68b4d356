package net.lorsavia.zw.wiiva.data.worker

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.awaitMain
import app.closeDatabase
import app.init.AppComponents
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
 * Job 61: WorkManager builds OutboxSyncWorker through the app's worker factory (nothing in the
 * tree enqueues it, so the test does). With nobody signed in to the cloud the run asks to be
 * retried and leaves the outbox row as it was, its retry budget untouched.
 */
@RunWith(RobolectricTestRunner::class)
class OutboxSyncWorkerTest {
    @After
    fun close() {
        closeDatabase()
    }

    @Test
    fun signedOutRunIsRetriedAndKeepsTheOutboxRow() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val customers = (app.b() as AppComponents).customerRepository.get() as CustomerRepositoryImpl
        runBlocking { customers.saveCustomer(Customer("c-1", "Chipo Traders", "org-1", buyerTIN = "2000123456")).getOrThrow() }

        val work = WorkManager.getInstance(app)
        val request = OneTimeWorkRequest.Builder(OutboxSyncWorker::class.java).build()
        work.enqueue(request)
        awaitMain { work.getWorkInfoById(request.id).get()!!.let { it.runAttemptCount == 1 && it.state == WorkInfo.State.ENQUEUED } }

        val entry = runBlocking { AppDatabase.INSTANCE!!.getOrderDao().getPendingEntries() }.single()
        assertEquals(listOf("c-1", 0, null), listOf(entry.entityUuid, entry.retryCount, entry.lastError))
    }
}
