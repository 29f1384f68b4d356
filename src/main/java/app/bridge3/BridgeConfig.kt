package app.bridge3

/**
 * Bridge configuration.
 */
data class BridgeConfig(
    val enabled: Boolean,
    val printerMac: String?,
    val printerName: String?,
    val stationLabel: String,
    val port: Int
) {
    /**
     * A blank or whitespace-only MAC counts as absent, like null.
     */
    val hasPrinterMac: Boolean get() = !printerMac.isNullOrBlank()
}
