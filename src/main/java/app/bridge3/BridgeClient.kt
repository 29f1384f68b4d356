package app.bridge3

/**
 * What the print bridge service is handed to log each job it receives: PrintEventRepository, the
 * dependency graph's one print event store.
 */
interface BridgeClient {
    /**
     * Stores the raw job and its decoded fields, and queues the cloud upload.
     */
    suspend fun record(
        bytes: ByteArray,
        receivedAt: Long,
        stationLabel: String,
        printerMac: String?,
        sourceIp: String?
    ): PrintEvent
}
