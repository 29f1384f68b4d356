package app.prinezo.api;

import net.lorsavia.zw.wiiva.domain.model.prinezo.CloseDayRequest;
import net.lorsavia.zw.wiiva.domain.model.prinezo.OpenDayRequest;
import net.lorsavia.zw.wiiva.domain.model.prinezo.SubmitReceiptRequest;

/**
 * Day-level fiscal device calls keyed by device id; every result is returned untyped as Object.
 */
public interface PrinezoDayApi {
    Object closeDay(int deviceId, CloseDayRequest request);
    
    Object fetchConfig(int deviceId);
    
    Object fetchDayStatus(int deviceId);
    
    Object openDay(int deviceId, OpenDayRequest request);
    
    Object submitFiscalData(String namespace, int deviceId, String deviceModelVersion);
    
    Object submitReceipt(int deviceId, SubmitReceiptRequest request);
}
