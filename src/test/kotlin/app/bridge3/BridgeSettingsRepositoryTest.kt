package app.bridge3

import app.network.AppDatabaseProvider
import kotlinx.coroutines.runBlocking
import net.lorsavia.zw.wiiva.data.local.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 57: the print bridge's settings, with their defaults and the port kept to the unprivileged range. */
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
    fun unsetBridgeListensOn9100AndPortsAreClampedAndAnUnnamedPrinterHasNoName() = runBlocking {
        assertEquals(BridgeConfig(enabled = false, printerMac = null, printerName = null, stationLabel = "", port = 9100, autoStart = true), settings.loadSettings())

        settings.setEnabled(true)
        settings.setPort(80)
        settings.savePrinter("00:11:22:33:44:55", null)
        settings.setStationLabel("Kitchen")
        assertEquals(BridgeConfig(enabled = true, printerMac = "00:11:22:33:44:55", printerName = null, stationLabel = "Kitchen", port = 1024, autoStart = true),
            settings.loadSettings())
        settings.setPort(70_000)
        assertEquals(65535, settings.getPort())
    }
}
