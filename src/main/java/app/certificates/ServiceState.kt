package app.certificates

/**
 * Whether the fiscal authority's device service answers this device (ConnectivityChecker).
 */
enum class ServiceState {
    UNKNOWN,
    ONLINE,
    OFFLINE_ERROR,
}
