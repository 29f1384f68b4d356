package app.repository

import fiscal.coroutines.FiscalDayCoroutine
import app.prinezo.api.PrinezoDayApi
import app.fiscal4.ApplyMigrationContinuation
import app.fiscal4.ErrorResultMapper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest

/**
 * The secure service comes from a factory, so it is resolved each time a flow is collected, not
 * when the method is called.
 */
class FiscalGatewayRepository(
    val secureFiscalGatewayServiceFactory: () -> SecureFiscalGatewayService?,
    val publicFiscalGatewayService: PublicFiscalGatewayService,
) : PrinezoDayApi {

    override fun submitReceipt(deviceId: Int, request: SubmitReceiptRequest): Any =
        flow(FiscalDayCoroutine(this, request, deviceId, null, 6))

    override fun closeDay(deviceId: Int, request: CloseDayRequest): Any =
        flow(FiscalDayCoroutine(this, request, deviceId, null, 4))

    override fun openDay(deviceId: Int, request: OpenDayRequest): Any =
        flow(FiscalDayCoroutine(this, request, deviceId, null, 5))

    /**
     * Only the config and status flows add a catch; exceptions from the other flows reach the
     * collector.
     */
    override fun fetchConfig(deviceId: Int): Any =
        flow(DeviceConfigContinuation(this, deviceId, 0)).catch(ErrorResultMapper(3, 4, null))

    override fun submitFiscalData(token: String, deviceId: Int, payload: String): Any =
        flow(ApplyMigrationContinuation(token, payload, this, deviceId, null))

    override fun fetchDayStatus(deviceId: Int): Any =
        flow(DeviceConfigContinuation(this, deviceId, 1)).catch(ErrorResultMapper(3, 5, null))
}
