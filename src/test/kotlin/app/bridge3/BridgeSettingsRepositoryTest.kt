package app.bridge3

import android.Manifest
import android.bluetooth.BluetoothManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.findNavController
import app.awaitScreen
import app.network.AppDatabaseProvider
import app.nodeTexts
import app.semanticsNodes
import app.startMain
import app.runMainTasks
import app.tapText
import app.windowNodes
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.R
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import net.lorsavia.zw.wiiva.data.printer.bridge.BridgePrintService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice

/**
 * The print bridge's settings screen, its port kept to the unprivileged range (9100 unless set); the
 * screen's port field keeps the digits of what is typed, at most five, and saves them as the port (one typed digit stays
 * in the field while the port saved for it is the lowest one).
 */
@RunWith(RobolectricTestRunner::class)
class BridgeSettingsRepositoryTest {
    private val database = AppDatabaseProvider.getDatabase(RuntimeEnvironment.getApplication())
    private val settings = BridgeSettingsRepository(database.getOrderActivityDao())

    @After
    fun close() {
        database.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun portFieldKeepsTheDigitsTypedAndSavesThem() {
        // The bridge is on, and not to start with the app, so that only the screen starts it.
        runBlocking { settings.setEnabled(true); settings.setAutoStart(false) }
        val activity = startMain()
        activity.findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_bridge_settings)
        fun portField() = semanticsNodes(activity.window.decorView)
            .firstOrNull { SemanticsActions.SetText in it.config && "Port" in nodeTexts(it) }
        // A bridge whose port was never set listens on 9100.
        awaitScreen { portField()?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "9100" }
        // A keyboard gives a digit at a time: "8" is saved as the lowest port, 1024, and the field keeps the 8 typed.
        awaitScreen { portField()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("8")) != null }
        awaitScreen { semanticsNodes(activity.window.decorView).any { node -> nodeTexts(node).any { it.endsWith("port 1024.") } } }
        assertEquals("8", portField()!!.config.getOrNull(SemanticsProperties.EditableText)?.text)
        // A number keyboard can give a separator.
        awaitScreen { portField()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("8,080")) != null }
        awaitScreen { runBlocking { settings.getPort() } == 8080 }
        assertEquals("8080", portField()!!.config.getOrNull(SemanticsProperties.EditableText)?.text)
        // The bridge, on, is started again to listen on the new port.
        awaitScreen { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.component?.className == BridgePrintService::class.java.name }
        // The station label typed on the screen is saved as the bridge's.
        awaitScreen { semanticsNodes(activity.window.decorView).firstOrNull { SemanticsActions.SetText in it.config && "Station label" in nodeTexts(it) }
            ?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("Grill")) != null }
        awaitScreen { runBlocking { settings.getStationLabel() } == "Grill" }
        // Past the highest port, the highest one is saved.
        awaitScreen { portField()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("70000")) != null }
        awaitScreen { runBlocking { settings.getPort() } == 65535 }
    }

    @Test
    fun pickedPrinterIsStoredAndGetsTheTestPrintAndTheSwitchStopsTheBridge() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Before SDK 31 (the app runs from 26) listing and connecting need the install-time BLUETOOTH permission.
        assertTrue("android:name=\"android.permission.BLUETOOTH\" android:maxSdkVersion=\"30\"" in java.io.File("src/main/AndroidManifest.xml").readText())
        val bluetooth = app.getSystemService(BluetoothManager::class.java)!!.adapter
        shadowOf(bluetooth).setEnabled(true)
        shadowOf(bluetooth).setBondedDevices(listOf("00:11:22:33:44:02" to "Kitchen", "00:11:22:33:44:01" to "Bar")
            .map { (mac, name) -> ShadowBluetoothDevice.newInstance(mac).also { shadowOf(it).setName(name) } }.toSet())
        runBlocking { settings.setEnabled(true); settings.setAutoStart(false) }
        startMain().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.nav_bridge_settings)
        // The picker lists the paired printers by name; the one picked is stored, and the bridge started again to relay to it.
        tapText("Printer")
        // The open menu's popup asks for frame after frame, so the looper is stepped, not idled.
        runMainTasks(200)
        assertEquals(listOf("Bar (00:11:22:33:44:01)", "Kitchen (00:11:22:33:44:02)"), windowNodes().flatMap { nodeTexts(it) }.filter { "(00:11" in it }.distinct())
        windowNodes().last { SemanticsActions.OnClick in it.config && nodeTexts(it) == listOf("Kitchen (00:11:22:33:44:02)") }.config[SemanticsActions.OnClick].action!!()
        awaitScreen { shadowOf(app).nextStartedService?.component?.className == BridgePrintService::class.java.name }
        assertEquals(listOf("00:11:22:33:44:02", "Kitchen"), runBlocking { settings.loadSettings() }.let { listOf(it.printerMac, it.printerName) })
        // Test print sends its page to that printer.
        tapText("Test print")
        awaitScreen { windowNodes().any { "Test sent - check the printer" in nodeTexts(it) } }
        val socket = shadowOf(bluetooth.getRemoteDevice("00:11:22:33:44:02").createRfcommSocketToServiceRecord(BtPrinterConnection.SPP_UUID))
        val printer = socket.outputStreamSink
        assertEquals(listOf("\u001B@Print bridge", "Kitchen test print"), String(ByteArray(printer.available()).also { printer.read(it) }).lines().take(2))
        // A printer that can't be reached is told as such.
        socket.setConnectException(java.io.IOException("Printer off"))
        tapText("Test print")
        awaitScreen { windowNodes().any { "Send failed: Printer off" in nodeTexts(it) } }
        // Turning the bridge off stops its service.
        awaitScreen { windowNodes().firstOrNull { SemanticsProperties.ToggleableState in it.config }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null }
        awaitScreen { shadowOf(app).nextStoppedService?.component?.className == BridgePrintService::class.java.name }
    }
}
