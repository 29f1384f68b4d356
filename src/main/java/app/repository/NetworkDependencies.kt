package app.repository

import app.certificates.CertificateManager

/**
 * apiFactory is a function, so an API object is built on demand.
 */
class NetworkDependencies(
    val apiFactory: () -> Any,
    val certificateManager: CertificateManager
) {
    /** The stored device certificate (PEM), or null before one is issued. */
    fun getDeviceCertificate(): String? = certificateManager.readDeviceCertificate()
}
