/*
 * Emits a loading state and then one result for a device when a flow collects it: kind 0 fetches
 * the device config and any other kind fetches the device status. Both branches ask the
 * repository's factory for the secure service on every collection and stop with an error status
 * when it returns null. A successful response with a body becomes a Success holding the domain
 * model, and any other response becomes an ErrorStatus carrying the HTTP code. Exceptions are not
 * caught here; FiscalGatewayRepository attaches a catch to the flows it builds from this.
 */
package app.repository

import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.dto.response.GetConfigResponseDto
import net.lorsavia.zw.wiiva.data.dto.response.GetStatusResponseDto
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService

class DeviceConfigContinuation(
    private val gateway: FiscalGatewayRepository,
    private val deviceId: Int,
    private val kind: Int,
) : suspend (FlowCollector<Any>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>) {
        // Kind 0 selects the config request; FiscalGatewayRepository passes 1 for the status
        // request, and any non-zero value takes that branch.
        when (kind) {
            0 -> {
                collector.emit(LoadingStatus())
                val service: SecureFiscalGatewayService? = gateway.secureFiscalGatewayServiceFactory()
                if (service == null) {
                    // Code 0 is used because no request was sent, so there is no HTTP status to
                    // report.
                    collector.emit(ErrorStatus(0, "Device not activated - secure connection not available"))
                    return
                }
                val raw = service.getConfig(deviceId, "Server", "v1")
                if (raw.isSuccessful) {
                    val body: GetConfigResponseDto? = raw.body()
                    if (body != null) {
                        collector.emit(Success(body.toDomain()))
                    } else {
                        // A 2xx reply without a body still ends as an error, keeping the real HTTP
                        // code.
                        collector.emit(ErrorStatus(raw.code(), "Empty response body"))
                    }
                } else {
                    // The server's error body text becomes the message, or "Unknown error" when
                    // there is no error body.
                    collector.emit(ErrorStatus(raw.code(), raw.errorBody()?.string() ?: "Unknown error"))
                }
            }
            else -> {
                collector.emit(LoadingStatus())
                val service: SecureFiscalGatewayService? = gateway.secureFiscalGatewayServiceFactory()
                if (service == null) {
                    collector.emit(ErrorStatus(0, "Device not activated - secure connection not available"))
                    return
                }
                val raw = service.getStatus(deviceId, "Server", "v1")
                if (raw.isSuccessful) {
                    val body: GetStatusResponseDto? = raw.body()
                    if (body != null) {
                        collector.emit(Success(body.toDomain()))
                    } else {
                        collector.emit(ErrorStatus(raw.code(), "Empty response body"))
                    }
                } else {
                    // Same handling as the config branch: the status code plus the error body
                    // text.
                    collector.emit(ErrorStatus(raw.code(), raw.errorBody()?.string() ?: "Unknown error"))
                }
            }
        }
    }
}
