package app.bridge3

import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import kotlinx.coroutines.delay

/**
 * Sends raw byte payloads to a Bluetooth printer over an RFCOMM socket.
 *
 * Chunks writes at 256 bytes with a small delay between chunks.
 */
class BtPrinterConnection : Closeable {
    var socket: BluetoothSocket? = null

    companion object {
        /** Standard Serial Port Profile UUID. */
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    }

    /**
     * Opens an RFCOMM socket on the Serial Port Profile to the paired printer with address [mac],
     * closing any socket held before. Needs BLUETOOTH_CONNECT from Android 12 on; a printer that
     * is off or out of range throws IOException.
     */
    @SuppressLint("MissingPermission")
    fun connect(context: Context, mac: String) {
        close()
        val adapter = context.getSystemService(BluetoothManager::class.java)?.adapter
            ?: throw IOException("Bluetooth is not available")
        if (!adapter.isEnabled) throw IOException("Bluetooth is off")
        val device = adapter.getRemoteDevice(mac)
        // Discovery slows the connection down; without BLUETOOTH_SCAN it cannot be cancelled.
        runCatching { adapter.cancelDiscovery() }
        val rfcomm = device.createRfcommSocketToServiceRecord(SPP_UUID)
        try {
            rfcomm.connect()
        } catch (e: IOException) {
            try {
                rfcomm.close()
            } catch (closeError: IOException) {
                Log.w("BtPrinterConn", "Close after failed connect failed", closeError)
            }
            throw e
        }
        socket = rfcomm
    }

    /**
     * Sends only data[0, len) in 256-byte chunks, flushing each and pausing 20 ms between chunks
     * but not after the last. Throws IOException if socket is null.
     */
    suspend fun writeChunks(data: ByteArray, len: Int) {
        val out: OutputStream = (socket ?: throw IOException("Not connected")).outputStream
        val CHUNK = 256
        var offset = 0
        while (offset < len) {
            val size = minOf(CHUNK, len - offset)
            out.write(data, offset, size)
            out.flush()
            offset += size
            if (offset < len) {
                delay(20L)
            }
        }
    }

    /**
     * Failures are logged, not thrown, so socket is always reset to null and a second close does
     * nothing.
     */
    override fun close() {
        try {
            socket?.outputStream?.flush()
        } catch (e: IOException) {
            Log.w("BtPrinterConn", "Flush on close failed", e)
        }
        try {
            socket?.close()
        } catch (e: IOException) {
            Log.w("BtPrinterConn", "Close failed", e)
        }
        socket = null
    }
}
