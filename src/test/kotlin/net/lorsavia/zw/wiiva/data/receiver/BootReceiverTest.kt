package net.lorsavia.zw.wiiva.data.receiver

import android.content.Intent
import androidx.work.WorkManager
import app.awaitScreen
import app.cachePremiumSubscription
import app.closeDatabase
import app.fiscal.FiscalDayScheduler
import app.appGraph
import app.prinezo.api.PrinezoApi2
import app.repository.FeatureAccess
import app.resetWorkManager
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.WiivaApplication
import net.lorsavia.zw.wiiva.domain.model.Feature
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * After a reboot: the boot broadcast queues the daily auto-close again (23:00 unless set; tomorrow's once
 * today's time has passed), and only where the premium entitlement covers it; without it the reschedule queues nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    @After
    fun close() = closeDatabase()

    @Test
    fun bootQueuesTheAutoCloseOnlyWithItsEntitlement() {
        val app = RuntimeEnvironment.getApplication() as WiivaApplication
        val graph = appGraph()
        // The auto-close setting, with a close time an hour ago, so that the next close is tomorrow's.
        val closeTime = java.time.LocalTime.now().minusHours(1)
        runBlocking { (graph.preferencesRepository.get() as PrinezoApi2).run { setDebugMode(true); loadPage(closeTime.hour, closeTime.minute) } }
        resetWorkManager(app)
        fun queued() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_close_fiscal_day").get()
        runBlocking { (graph.fiscalDayScheduler.get() as FiscalDayScheduler).scheduleAutoClose() }
        assertEquals(emptyList<Any>(), queued())

        cachePremiumSubscription()
        val access = graph.featureEntitlementRepository.get() as FeatureAccess
        access.billing.initialize()
        awaitScreen { access.isFeatureUnlocked(Feature.AUTO_DAY_CLOSE) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver::class.java))
        awaitScreen { queued().isNotEmpty() }
        assertTrue("${queued().single().initialDelayMillis}", queued().single().initialDelayMillis in 22 * 3_600_000L..23 * 3_600_000L)
    }
}
