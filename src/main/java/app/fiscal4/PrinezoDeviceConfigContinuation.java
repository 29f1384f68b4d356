/*
 * Resume state for the static FormState.handle. config, number and receipt keep that method's
 * locals across suspension, and invokeSuspend passes the stored service, two nulls and this object
 * to it.
 */
package app.fiscal4;

import al.ContinuationImpl;

import app.broadcast.FormState;

import java.io.IOException;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;

public final class PrinezoDeviceConfigContinuation extends ContinuationImpl {
    public int label;
    public PrinezoDeviceConfig config;
    public Integer number;
    public Object result;
    public Receipt receipt;
    public final FormState service;

    public PrinezoDeviceConfigContinuation(FormState formState, ContinuationImpl continuation) {
        super(continuation);
        this.service = formState;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FormState.handle(this.service, null, null, this);
    }
}
