/*
 * Binds the payload directory and the DAO to the BridgeClient and PrintStore roles, handing
 * recording to the storeEvent extension.
 */
package app.bridge3

import android.content.Context
import dao.PrintEventDao
import java.io.File

class PrintEventRepository(
    val context: Context,
    val dao: PrintEventDao
) : BridgeClient, PrintStore {
    /** Directory where raw payloads are written. Created on demand. */
    override val outputDir: File by lazy {
        // Lazy, so the directory is made on first use; mkdirs does nothing if it already exists.
        File(context.filesDir, "prints").also { it.mkdirs() }
    }

    override suspend fun record(
        bytes: ByteArray,
        receivedAt: Long,
        stationLabel: String,
        printerMac: String?,
        sourceIp: String?
    ): PrintEvent = storeEvent(bytes, receivedAt, stationLabel, printerMac, sourceIp)
}
