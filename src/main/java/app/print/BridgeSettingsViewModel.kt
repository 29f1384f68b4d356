package app.print

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.bridge3.BridgeConfig
import app.bridge3.BridgeSettingsRepository
import app.bridge3.BtPrinterConnection
import app.bridge3.SourceResolver
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.printsync.PrintSyncScheduler
import dao.PrintEventDao
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import net.lorsavia.zw.wiiva.data.printer.bridge.BridgePrintService
import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker
import app.bridge3.SyncResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class BridgeSettingsViewModel(
    application: Application,
    val preferences: BridgeSettingsRepository,
    val printEventDao: PrintEventDao
) : AndroidViewModel(application) {

    /**
     * The three sync preferences are merged into one SyncResult. Until they first emit, all three
     * fields are null.
     */
    val syncState: StateFlow<SyncResult> = SourceResolver(
        arrayOf(
            preferences.dao.observePreferences("bridge_sync_last_at"),
            preferences.dao.observePreferences("bridge_sync_last_ok"),
            preferences.dao.observePreferences("bridge_sync_last_msg")
        ),
        1
    ).let { @Suppress("UNCHECKED_CAST") (it as Flow<SyncResult>) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), SyncResult(null, null, null))

    /**
     * Stored prints not yet uploaded, read every 2 s. Starts at 0. The producer is cancelled 2 s
     * after the last collector leaves, sooner than the 5 s used by the preference flows, and it
     * restarts from the beginning when collected again.
     */
    val connectionFlow: StateFlow<Int> = flow {
        while (true) {
            emit(printEventDao.countUnsynced())
            delay(2_000L)
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000L), 0)

    /**
     * The six bridge keys are combined into one config. The default shown here is used only until
     * the preferences first emit.
     */
    val bridgeConfig: StateFlow<BridgeConfig> = SourceResolver(
        arrayOf(
            preferences.dao.observePreferences("bridge_enabled"),
            preferences.dao.observePreferences("bridge_printer_mac"),
            preferences.dao.observePreferences("bridge_printer_name"),
            preferences.dao.observePreferences("bridge_station_label"),
            preferences.dao.observePreferences("bridge_port"),
            preferences.dao.observePreferences("bridge_auto_start")
        ),
        0
    ).let { @Suppress("UNCHECKED_CAST") (it as Flow<BridgeConfig>) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000L), BridgeConfig(false, null, null, "", 9100))

    /**
     * message exposes this as a read-only view, so collectors see updates without holding the
     * mutable flow.
     */
    val messageState: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList<Any>())

    val message: StateFlow<List<Any>> = messageState.asStateFlow()

    val pairingState: MutableStateFlow<Any?> = MutableStateFlow(null)

    val pairingFlow: StateFlow<Any?> = pairingState.asStateFlow()

    /**
     * Reloads the paired Bluetooth devices into message. Every call launches its own coroutine, so
     * overlapping refreshes are not merged and each one runs to completion.
     */
    fun refreshSync() {
        viewModelScope.launch { refreshPrinters() }
    }

    /**
     * The paired Bluetooth devices become the printer picker's list. Without BLUETOOTH_CONNECT
     * (Android 12 and later) the list is left as it was and pairingState says why.
     */
    fun refreshPrinters() {
        val app = getApplication<Application>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            pairingState.value = "Bluetooth permission needed to list printers"
            return
        }
        val adapter = app.getSystemService(BluetoothManager::class.java)?.adapter
        if (adapter == null) {
            pairingState.value = "Bluetooth is not available"
            return
        }
        try {
            messageState.value = adapter.bondedDevices
                .map { PairedPrinter(it.name ?: it.address, it.address) }
                .sortedBy { it.name }
        } catch (e: SecurityException) {
            pairingState.value = "Bluetooth permission needed to list printers"
        }
    }

    /** Turns the bridge on or off, starting or stopping the service to match. */
    fun setEnabled(enabled: Boolean) {
        viewModelScope.launch {
            preferences.setEnabled(enabled)
            if (enabled) startBridge() else stopBridge()
        }
    }

    fun setAutoStart(autoStart: Boolean) {
        viewModelScope.launch { preferences.setAutoStart(autoStart) }
    }

    fun setStationLabel(label: String) {
        viewModelScope.launch { preferences.setStationLabel(label) }
    }

    /** A running bridge is restarted so that it listens on the new port. */
    fun setPort(port: Int) {
        viewModelScope.launch {
            preferences.setPort(port)
            if (preferences.isEnabled()) startBridge()
        }
    }

    /** [mac] is one of the listed paired devices; a running bridge relays to it from now on. */
    fun selectPrinter(mac: String) {
        val name = messageState.value.filterIsInstance<PairedPrinter>().firstOrNull { it.mac == mac }?.name
        viewModelScope.launch {
            preferences.savePrinter(mac, name)
            if (preferences.isEnabled()) startBridge()
        }
    }

    /** Sends a short ESC/POS page to the selected printer; pairingState reports the outcome. */
    fun testPrint() {
        viewModelScope.launch {
            val settings = preferences.loadSettings()
            val mac = settings.printerMac
            if (!settings.enabled || mac == null) {
                pairingState.value = "Enable the bridge with a printer selected first"
                return@launch
            }
            val name = settings.printerName ?: "Test"
            val stamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            // ESC @ resets the printer before the text
            val payload = byteArrayOf(27, 64) + "Print bridge\n$name test print\n$stamp\n\n\n\n".toByteArray()
            pairingState.value = try {
                withContext(Dispatchers.IO) {
                    val connection = BtPrinterConnection()
                    try {
                        connection.connect(getApplication(), mac)
                        connection.writeChunks(payload, payload.size)
                    } finally {
                        connection.close()
                    }
                }
                "Test sent - check the printer"
            } catch (e: IOException) {
                "Send failed: ${e.message}"
            } catch (e: SecurityException) {
                "Error: ${e.message}"
            }
        }
    }

    /** Uploads the stored prints now, once the network is up. */
    fun syncNow() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(PrintEventSyncWorker::class.java)
            .setConstraints(constraints)
            .build()
        WorkManager.getInstance(getApplication())
            .enqueueUniqueWork(PrintSyncScheduler.WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        pairingState.value = "Sync queued"
    }

    fun clearMessage() {
        pairingState.value = null
    }

    private fun startBridge() {
        val app = getApplication<Application>()
        ContextCompat.startForegroundService(app, Intent(app, BridgePrintService::class.java))
    }

    private fun stopBridge() {
        val app = getApplication<Application>()
        app.stopService(Intent(app, BridgePrintService::class.java))
    }
}
