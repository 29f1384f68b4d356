package fiscal.coroutines

import app.certificates.ErrorStatus
import app.certificates.LoadingStatus
import app.certificates.Success
import app.repository.FiscalGatewayRepository
import kotlinx.coroutines.flow.FlowCollector
import net.lorsavia.zw.wiiva.data.dto.mapper.toDomain
import net.lorsavia.zw.wiiva.data.dto.mapper.toDto
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest
import retrofit2.Response

/**
 * The body of the fiscal day flows of [FiscalGatewayRepository]: kind 4 closes the day, kind 5
 * opens it and kind 6 submits a receipt, each on the device's secure (mutual TLS) service. Each
 * collection emits LoadingStatus, then one Success or ErrorStatus.
 */
class FiscalDayCoroutine(
    private val gateway: FiscalGatewayRepository,
    private val request: Any,
    private val deviceId: Int,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>) {
        collector.emit(LoadingStatus())
        // The factory is asked on every collection; before activation there is no secure service.
        val service: SecureFiscalGatewayService? = gateway.secureFiscalGatewayServiceFactory()
        if (service == null) {
            collector.emit(ErrorStatus(0, "Device not activated - secure connection not available"))
            return
        }
        when (kind) {
            4 -> {
                val raw = service.closeDay(deviceId, (request as CloseDayRequest).toDto(), "Server", "v1")
                emitResult(collector, raw) { CloseDayResponse(it.operationId) }
            }
            5 -> {
                val raw = service.openDay(deviceId, (request as OpenDayRequest).toDto(), "Server", "v1")
                emitResult(collector, raw) { it.toDomain() }
            }
            else -> {
                val raw = service.submitReceipt(deviceId, (request as SubmitReceiptRequest).toDto(), "Server", "v1")
                emitResult(collector, raw) { it.toDomain() }
            }
        }
    }

    private suspend fun <D : Any> emitResult(collector: FlowCollector<Any>, raw: Response<D>, map: (D) -> Any) {
        if (raw.isSuccessful) {
            val body = raw.body()
            if (body != null) {
                collector.emit(Success(map(body)))
            } else {
                // A successful status with no body is still an error, with the HTTP code.
                collector.emit(ErrorStatus(raw.code(), "Empty response body"))
            }
        } else {
            collector.emit(ErrorStatus(raw.code(), raw.errorBody()?.string() ?: "Unknown error"))
        }
    }
}
