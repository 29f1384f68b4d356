/*
 * Implements the day API by turning each call into a cold Flow built from a suspend block, so no
 * request runs until a collector collects. Receipt, open-day and close-day calls go through
 * FiscalDayCoroutine with the selectors 6, 5 and 4. Config and status go through
 * DeviceConfigContinuation with 0 and 1, and device registration goes through
 * RegisterDeviceContinuation. The secure service comes from a factory that may return null, which
 * DeviceConfigContinuation reports as an error. The blocks emit Any, and each flow is cast
 * unchecked to its declared result type.
 */
package app.repository

import fiscal.coroutines.FiscalDayCoroutine
import app.prinezo.api.PrinezoDayApi
import app.certificates.ApiResult
import app.fiscal4.RegisterDeviceContinuation
import app.fiscal4.ErrorResultMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import net.lorsavia.zw.wiiva.data.remote.PublicFiscalGatewayService
import net.lorsavia.zw.wiiva.data.remote.SecureFiscalGatewayService
import net.lorsavia.zw.wiiva.domain.model.DeviceStatus
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayResponse
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse

/**
 * The flows are built as Flow<Any>, so every cast to a typed ApiResult flow is unchecked after
 * erasure.
 */
@Suppress("UNCHECKED_CAST")
class FiscalGatewayRepository(
    val secureFiscalGatewayServiceFactory: () -> SecureFiscalGatewayService?,
    val publicFiscalGatewayService: PublicFiscalGatewayService,
) : PrinezoDayApi {

    /**
     * Nothing here adds a catch, so an exception thrown inside FiscalDayCoroutine reaches the
     * collector.
     */
    override fun submitReceipt(deviceId: Int, request: SubmitReceiptRequest): Flow<ApiResult<SubmitReceiptResponse>> =
        flow(FiscalDayCoroutine(this, request, deviceId, null, 6)) as Flow<ApiResult<SubmitReceiptResponse>>

    override fun closeDay(deviceId: Int, request: CloseDayRequest): Flow<ApiResult<CloseDayResponse>> =
        flow(FiscalDayCoroutine(this, request, deviceId, null, 4)) as Flow<ApiResult<CloseDayResponse>>

    override fun openDay(deviceId: Int, request: OpenDayRequest): Flow<ApiResult<OpenDayResponse>> =
        flow(FiscalDayCoroutine(this, request, deviceId, null, 5)) as Flow<ApiResult<OpenDayResponse>>

    /**
     * catch hands any exception thrown while the continuation runs to ErrorResultMapper instead of
     * letting it end collection with a failure.
     */
    override fun fetchConfig(deviceId: Int): Flow<ApiResult<PrinezoDeviceConfig>> =
        flow(DeviceConfigContinuation(this, deviceId, 0)).catch(ErrorResultMapper(3, 4, null)) as Flow<ApiResult<PrinezoDeviceConfig>>

    /**
     * The lambda passes the repository and the flow's own collector to RegisterDeviceContinuation,
     * which emits through it; no catch is attached.
     */
    override fun submitFiscalData(token: String, deviceId: Int, payload: String): Flow<ApiResult<DeviceCertificate>> =
        flow<Any> { RegisterDeviceContinuation(token, payload, this@FiscalGatewayRepository, deviceId).registerDevice(this) } as Flow<ApiResult<DeviceCertificate>>

    /**
     * Same path as fetchConfig but with kind 1, so the status endpoint is called and its own
     * mapper instance handles exceptions.
     */
    override fun fetchDayStatus(deviceId: Int): Flow<ApiResult<DeviceStatus>> =
        flow(DeviceConfigContinuation(this, deviceId, 1)).catch(ErrorResultMapper(3, 5, null)) as Flow<ApiResult<DeviceStatus>>
}
