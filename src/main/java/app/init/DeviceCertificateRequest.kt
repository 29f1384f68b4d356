// The device repository's own members, missing from the tree: ComponentProvider builds AppConfig
// as the device repository of AppInitializer and sets i, the network dependencies that
// CsrGenerationCoroutine reads from AppConfig.target.
package app.init

import app.certificates.ApiResult
import app.certificates.ErrorStatus
import app.certificates.Success
import app.receipt.ui.CertificateIssueJob
import app.repository.NetworkDependencies
import app.valsalia.mapping.AppConfig
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate

/** The network dependencies (secure gateway service and certificate manager). */
var AppConfig.i: NetworkDependencies
    get() = target as NetworkDependencies
    set(value) {
        target = value
    }

/**
 * Issues the device certificate: a CSR for [deviceId] and [serialNumber] from the certificate
 * manager, sent by CertificateIssueJob; an issued certificate is stored before it is returned.
 * Returns the flow's last result (Success or ErrorStatus), collected to its end: the issuing
 * flow catches every exception around its emit, so first's abort would end it in an error.
 */
suspend fun AppConfig.requestCertificate(deviceId: Int, serialNumber: String): ApiResult<DeviceCertificate> {
    val dependencies = i
    val csr = try {
        dependencies.certificateManager.generateCsr(deviceId, serialNumber)
    } catch (e: Exception) {
        return ErrorStatus(0, "CSR generation failed: ${e.message}")
    }
    val result = flow(CertificateIssueJob(dependencies, csr, deviceId, null)).last()
    if (result is Success) {
        dependencies.certificateManager.storeDeviceCertificate(result.data.certificateData)
    }
    return result
}
