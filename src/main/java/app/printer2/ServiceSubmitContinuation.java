/*
 * Saved receipt and device config of a suspended ReceiptPrinter.submitReceipt call. The caller's
 * continuation is the completion, and invokeSuspend stores the value it is resumed with in result
 * before re-entering.
 */
package app.printer2;

import app.printer.ReceiptPrinter;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

// Continuation state for ReceiptPrinter.submitReceipt.
public final class ServiceSubmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Kept because the call re-enters with null arguments, so these fields hold the only copy of
     * the receipt and config.
     */
    public Receipt receipt;
    public PrinezoDeviceConfig config;
    public final ReceiptPrinter service;

    public ServiceSubmitContinuation(ReceiptPrinter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = service.submitReceipt(null, null, null, this);
        // COROUTINE_SUSPENDED is returned as is so the caller suspends; any other value goes
        // through uk.o_2.box.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : uk.o_2.box(result);
    }
}
