/*
 * Resume state for CreditNoteSubmitter.checkFiscalDay. status and number hold that method's
 * DeviceStatus and int locals across suspension, and invokeSuspend calls it with 0 and this
 * object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.DeviceStatus;

public final class DeviceStatusContinuation extends ContinuationImpl {
    public DeviceStatus status;
    public Object result;
    public int label;
    public int number;
    public final CreditNoteSubmitter service;

    public DeviceStatusContinuation(CreditNoteSubmitter creditNoteSubmitter, ContinuationImpl continuation) {
        super(continuation);
        this.service = creditNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.checkFiscalDay(0, this);
    }
}
