package net.lorsavia.zw.wiiva.data.printer.bridge

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.findNavController
import app.appGraph
import app.awaitMain
import app.awaitNetwork
import app.bridge3.PrintEventRepository
import app.closeDatabase
import app.closePrintEventDatabase
import app.init.AppComponents
import app.nodeTexts
import app.print.PrintEventsViewModel
import app.print.PrintEventsViewModel2
import app.resetWorkManager
import app.repository.PreferencesStore
import app.semanticsNodes
import app.startMain
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.MainActivity
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.WiivaApplication
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment
import net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Through the start: the bridge settings screen turns the bridge on, which
 * then takes an ESC/POS job over TCP and logs it, and its switches show the stored settings; the
 * print summary drills down from a server to its tickets and to one ticket's prints; a logged print
 * queues its upload, and WorkManager runs PrintEventSyncWorker from the app's worker factory.
 * Nobody is signed in to the cloud here, so the run is retried later, the bridge settings say why,
 * and the print stays unsynced. WorkManager is one per process, so the upload test gives it to
 * its own application first.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PrintEventSyncWorkerTest {
    @After
    fun close() {
        closePrintEventDatabase()
        closeDatabase()
    }

    @Test
    fun loggedPrintQueuesAnUploadThatWaitsForASignIn() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        resetWorkManager(RuntimeEnvironment.getApplication())
        val preferences = AppDatabase.INSTANCE!!.getOrderActivityDao()
        runBlocking { PreferencesStore(preferences).deleteProduct("org-1") }
        val graph = appGraph()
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

    /** The bridge settings' Sync now runs an upload, which, on a device of no organisation, says so there. */
    @Test
    fun syncNowOnTheBridgeSettingsRunsAnUpload() {
        val activity = startMain()
        resetWorkManager(RuntimeEnvironment.getApplication())
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_bridge_settings)
        ShadowLooper.idleMainLooper()
        tap(activity.window.decorView, "Sync now")
        awaitNetwork(::awaitMain) { preference("bridge_sync_last_msg") == "No organisation on this device" }
    }

    private fun preference(key: String) = runBlocking { AppDatabase.INSTANCE!!.getOrderActivityDao().loadPreferences(key) }

    private fun switches(activity: MainActivity) =
        semanticsNodes(activity.window.decorView).filter { SemanticsProperties.ToggleableState in it.config }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    /** Taps the innermost control that shows [text]. */
    private fun tap(view: View, text: String) =
        click(semanticsNodes(view).last { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && text in nodeTexts(it) })

    /**
     * A bridge left on (and to start with the app, its default) starts with the application (one not to start with it stays off), while
     * the push topics still wait for a network, as they do offline here. Robolectric builds the
     * application before a test can store the setting, so the application's start runs again once
     * the bridge is on.
     */
    @Test
    fun bridgeLeftOnStartsWithTheAppWhileThePushTopicsWaitForANetwork() {
        startMain()
        val application = RuntimeEnvironment.getApplication()
        val settings = app.bridge3.BridgeSettingsRepository(AppDatabase.INSTANCE!!.getOrderActivityDao())
        // A bridge left on but not to start with the app stays off.
        runBlocking { settings.setEnabled(true); settings.setAutoStart(false) }
        application.onCreate()
        Thread.sleep(1_000)
        assertEquals(null, generateSequence { shadowOf(application).nextStartedService }.firstOrNull { it.component?.className == BridgePrintService::class.java.name })
        runBlocking { settings.setAutoStart(true) }
        application.onCreate()
        awaitMain { generateSequence { shadowOf(application).nextStartedService }.any { it.component?.className == BridgePrintService::class.java.name } }
    }

    @Test
    fun settingsScreenTurnsTheBridgeOnAndItLogsAJobSentToItsPort() {
        val activity = startMain()
        val port = ServerSocket(0).use { it.localPort }
        runBlocking { app.bridge3.BridgeSettingsRepository(AppDatabase.INSTANCE!!.getOrderActivityDao()).setPort(port) }
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_bridge_settings)
        ShadowLooper.idleMainLooper()
        val (bridgeOn, autoStart) = switches(activity)
        click(autoStart)
        awaitMain { preference("bridge_auto_start") == "false" && switches(activity)[1].config[SemanticsProperties.ToggleableState] == ToggleableState.Off }
        click(bridgeOn)
        // The setting is stored before the service is started, on the main thread's next turn.
        awaitMain { preference("bridge_enabled") == "true" && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }

        // The switch started the bridge's service; it listens on the port of the settings.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(BridgePrintService::class.java.name, started.component?.className)
        val service = Robolectric.buildService(BridgePrintService::class.java, started).create().startCommand(0, 1).get()
        // The job ends with a full cut (GS V 0) and a drawer kick (ESC p 48 55 121), neither of them text.
        val job = byteArrayOf(0x1B, 0x40) + "#07-2 Ticket - 12:05 PM\nServer: Rudo\n1x Tea\n".toByteArray() +
            byteArrayOf(0x1D, 0x56, 0x00, 0x1B, 0x70, 0x30, 0x37, 0x79)
        var socket: Socket? = null
        awaitMain { socket = runCatching { Socket(InetAddress.getLoopbackAddress(), port) }.getOrNull(); socket != null }
        socket!!.use { it.getOutputStream().write(job) }
        val dao = PrintEventDatabase.instance!!.printEventDao()
        awaitMain { runBlocking { dao.printEventsFlow().first() }.isNotEmpty() }
        val event = runBlocking { dao.printEventsFlow().first() }.single()
        assertEquals(listOf("TICKET", "07-2", "Rudo", "Tea", "127.0.0.1", job.size, "#07-2 Ticket - 12:05 PM\nServer: Rudo\n1x Tea"),
            listOf(event.printType, event.orderId, event.serverName, event.itemSummary, event.sourceIp, event.payloadSize, event.extractedText))
        service.onDestroy()
    }
}
