// ServerCertificateSource (the program's own class, missing from the tree; R8 gave it g2.k, the
// name of a Compose text-input class, whose uses in ReceiptSuspendLambda kind 2 and RetryFlow kind 0
// are library code): the server-certificate source that ComponentProvider builds for
// AppInitializer over the public fiscal gateway service and the certificate manager.
package app.certificates

import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.ServerCertificate
import java.io.IOException

class ServerCertificateSource(
    @JvmField val gatewayService: PublicFiscalGatewayService,
    @JvmField val certificateManager: CertificateManager
) {

    /**
     * GetServerCertificate: the server's certificate chain, whose first certificate is stored
     * with the certificate manager before Success is returned; ErrorStatus (code 0 without an
     * HTTP status) otherwise.
     */
    suspend fun fetchServerCertificate(): ApiResult<ServerCertificate> = try {
        val response = gatewayService.getServerCertificate(null, "Server", "v1")
        val body = response.body()
        if (response.isSuccessful && body != null && body.certificate.isNotEmpty()) {
            val certificate = body.toDomain()
            certificateManager.storeServerCertificate(body.certificate[0])
            Success(certificate)
        } else {
            ErrorStatus(response.code(), response.errorBody()?.string() ?: "Empty response body")
        }
    } catch (e: IOException) {
        ErrorStatus(0, "Network Error: ${e.message}")
    } catch (e: Exception) {
        ErrorStatus(0, "Unknown Error: ${e.message}")
    }
}
