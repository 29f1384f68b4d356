package net.lorsavia.zw.wiiva.data.printer.bridge

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.awaitMain
import app.bridge3.PrintEventRepository
import app.closeDatabase
import app.init.AppComponents
import app.repository.PreferencesStore
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.WiivaApplication
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 60: a logged print queues its upload, and WorkManager runs PrintEventSyncWorker from the
 * app's worker factory. Nobody is signed in to the cloud here, so the run is retried later, the
 * bridge settings say why, and the print stays unsynced.
 */
@RunWith(RobolectricTestRunner::class)
class PrintEventSyncWorkerTest {
    @After
    fun close() {
        PrintEventDatabase.instance?.close()
        PrintEventDatabase.instance = null
        closeDatabase()
    }

    @Test
    fun loggedPrintQueuesAnUploadThatWaitsForASignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val preferences = AppDatabase.INSTANCE!!.getOrderActivityDao()
        runBlocking { PreferencesStore(preferences).deleteProduct("org-1") }
        val graph = (RuntimeEnvironment.getApplication() as WiivaApplication).b() as AppComponents
        val dao = (graph.printEventDatabase.get() as PrintEventDatabase).printEventDao()
        runBlocking { PrintEventRepository(RuntimeEnvironment.getApplication(), dao).record("BILL\n".toByteArray(), 1000, "Bar", null, null) }

        // The upload waits for a network; it comes up.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        awaitMain {
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
            runBlocking { preferences.loadPreferences("bridge_sync_last_msg") } == "Not signed in"
        }
        assertEquals("false", runBlocking { preferences.loadPreferences("bridge_sync_last_ok") })
        assertEquals(1, runBlocking { dao.getUnsyncedEvents() }.size)
    }
}
