package net.lorsavia.zw.wiiva.data.printer.bridge

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.bridge3.BridgeClient
import app.bridge3.BridgeSettingsRepository
import app.bridge3.BtPrinterConnection
import app.bridge3.ComponentService
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketTimeoutException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The print bridge: a foreground service that listens on the configured TCP port (9100 unless set
 * otherwise) for raw ESC/POS jobs from POS terminals on the LAN. Each job is logged through the
 * print event store and its bytes are relayed unchanged to the paired Bluetooth printer.
 *
 * ComponentService injects settingsRepository and client before onCreate returns.
 */
class BridgePrintService : ComponentService() {
    lateinit var settingsRepository: BridgeSettingsRepository
    lateinit var client: BridgeClient

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var serverJob: Job? = null

    @Volatile
    private var serverSocket: ServerSocket? = null

    /** Jobs go to the printer one at a time, in the order they finished arriving. */
    private val printerLock = Mutex()

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Every start re-reads the settings and binds the port again, so a changed port or printer
     * takes effect on the next start.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                buildNotification(INITIAL_STATE),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            )
        } catch (e: RuntimeException) {
            // Android 14 refuses a connected-device service without the Bluetooth permission.
            Log.e(TAG, "Cannot run the print bridge in the foreground", e)
            stopSelf()
            return START_NOT_STICKY
        }
        serverJob?.cancel()
        closeServer()
        serverJob = scope.launch { listen() }
        return START_STICKY
    }

    override fun onDestroy() {
        closeServer()
        scope.cancel()
        super.onDestroy()
    }

    /** Accepts connections until the socket is closed; each one is served on its own coroutine. */
    private suspend fun listen() {
        val config = settingsRepository.loadSettings()
        if (!config.enabled) {
            Log.d(TAG, "Bridge disabled, stopping")
            stopSelf()
            return
        }
        val server = try {
            ServerSocket().apply {
                reuseAddress = true
                bind(InetSocketAddress(config.port))
            }
        } catch (e: IOException) {
            Log.e(TAG, "Cannot listen on port ${config.port}", e)
            updateNotification("Port ${config.port} is not free")
            return
        }
        if (!currentCoroutineContext().isActive) {
            // A newer start took over while the port was being bound.
            server.close()
            return
        }
        serverSocket = server
        updateNotification("Listening on port ${config.port}")
        Log.d(TAG, "Listening on port ${config.port}")
        try {
            while (!server.isClosed) {
                val socket = server.accept()
                scope.launch { serve(socket) }
            }
        } catch (e: IOException) {
            // accept() ends with an exception once closeServer() closes the socket.
            Log.d(TAG, "Listener stopped: ${e.message}")
        }
    }

    private suspend fun serve(socket: Socket) {
        try {
            socket.use {
                it.soTimeout = READ_IDLE_TIMEOUT_MS
                printStream(this, it.getInputStream(), it.inetAddress?.hostAddress)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Print job failed", e)
        }
    }

    private fun closeServer() {
        val server = serverSocket ?: return
        serverSocket = null
        try {
            server.close()
        } catch (e: IOException) {
            Log.w(TAG, "Closing the listener failed", e)
        }
    }

    private fun buildNotification(text: String): Notification {
        val manager = getSystemService(NotificationManager::class.java)
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Print bridge", NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
            .setContentTitle("Print bridge")
            .setContentText(text)
            .setOngoing(true)
            .build()
    }

    private fun updateNotification(text: String) {
        getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, buildNotification(text))
    }

    companion object {
        private const val TAG = "BridgePrintService"
        private const val CHANNEL_ID = "print_bridge"
        private const val NOTIFICATION_ID = 9100

        /** Notification text until the port is bound. */
        const val INITIAL_STATE = "Starting print bridge"

        /**
         * A sender that keeps the connection open after its job has sent nothing for this long;
         * the job is taken as complete.
         */
        const val READ_IDLE_TIMEOUT_MS = 3_000

        /** Bytes kept of one job; the rest of a larger stream is dropped. */
        const val MAX_JOB_BYTES = 8 * 1024 * 1024

        /**
         * Reads one job from [input] to its end (or until the sender goes quiet), stores it as a
         * print event, then relays the same bytes to the paired printer. A job is stored even when
         * no printer is set or the printer cannot be reached.
         */
        @JvmStatic
        suspend fun printStream(service: BridgePrintService, input: InputStream?, sourceIp: String?) {
            if (input == null) return
            val buffer = ByteArrayOutputStream()
            val chunk = ByteArray(4096)
            var total = 0L
            while (true) {
                val count = try {
                    input.read(chunk)
                } catch (e: SocketTimeoutException) {
                    -1
                }
                if (count < 0) break
                if (total + count <= MAX_JOB_BYTES) buffer.write(chunk, 0, count)
                total += count
            }
            if (total == 0L) return
            val payload = buffer.toByteArray()
            if (total > payload.size) {
                Log.w(TAG, "Job of $total bytes from $sourceIp cut to ${payload.size}")
            }

            val config = service.settingsRepository.loadSettings()
            val event = service.client.record(
                payload,
                System.currentTimeMillis(),
                config.stationLabel,
                config.printerMac,
                sourceIp
            )
            Log.d(TAG, "Job ${event.id} (${event.printType}, ${payload.size}B) from $sourceIp")

            val mac = config.printerMac
            if (mac == null) {
                Log.w(TAG, "No printer selected; job ${event.id} stored only")
                return
            }
            service.printerLock.withLock {
                val connection = BtPrinterConnection()
                try {
                    connection.connect(service, mac)
                    connection.writeChunks(payload, payload.size)
                    service.updateNotification("Last job sent to ${config.printerName ?: mac}")
                } catch (e: IOException) {
                    Log.w(TAG, "Printer $mac unreachable", e)
                    service.updateNotification("Printer ${config.printerName ?: mac} unreachable")
                } catch (e: SecurityException) {
                    Log.w(TAG, "Bluetooth permission missing", e)
                    service.updateNotification("Bluetooth permission missing")
                } finally {
                    connection.close()
                }
            }
        }
    }
}
