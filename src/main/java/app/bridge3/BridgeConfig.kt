package app.bridge3

/**
 * Bridge configuration.
 */
data class BridgeConfig(
    val enabled: Boolean,
    val printerMac: String?,
    val printerName: String?,
    val stationLabel: String,
    val port: Int,
    /** Whether the bridge starts with the app; only loadSettings reads it. */
    val autoStart: Boolean = true
) {
    /**
     * A blank or whitespace-only MAC counts as absent, like null.
     */
    val hasPrinterMac: Boolean get() = !printerMac.isNullOrBlank()

    /** The app starts the bridge on launch only when this and enabled both hold. */
    fun isAutoStartEnabled(): Boolean = autoStart
}
