/*
 * Declares the device day operations callers use: opening and closing a day, reading configuration
 * and day status, and submitting receipts. It also exchanges an activation key and a certificate
 * request for a device certificate. Every call returns a Flow, so results arrive only when the
 * flow is collected, not as a direct return value.
 */
package app.prinezo.api;

import app.certificates.ApiResult;

import kotlinx.coroutines.flow.Flow;

import net.lorsavia.zw.wiiva.domain.model.DeviceStatus;
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest;
import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayResponse;
import net.lorsavia.zw.wiiva.domain.model.prinezo.DeviceCertificate;
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayResponse;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest;
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest;
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptResponse;

/**
 * Day-level fiscal device calls keyed by device id; each returns a flow that emits LoadingStatus and
 * then one Success or ErrorStatus when it is collected.
 */
public interface PrinezoDayApi {
    Flow<ApiResult<CloseDayResponse>> closeDay(int deviceId, CloseDayRequest request);
    
    Flow<ApiResult<PrinezoDeviceConfig>> fetchConfig(int deviceId);
    
    Flow<ApiResult<DeviceStatus>> fetchDayStatus(int deviceId);
    
    Flow<ApiResult<OpenDayResponse>> openDay(int deviceId, OpenDayRequest request);
    
    /**
     * Unlike the other calls, this one takes an activation key and a certificate request string
     * around the device id, and yields a DeviceCertificate.
     */
    Flow<ApiResult<DeviceCertificate>> submitFiscalData(String activationKey, int deviceId, String certificateRequest);
    
    Flow<ApiResult<SubmitReceiptResponse>> submitReceipt(int deviceId, SubmitReceiptRequest request);
}
