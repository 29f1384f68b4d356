/*
 * Saved state for resuming ReceiptSubmitter.applySubmitResponse. The receipt, three int fields and
 * status hold that method's locals across a suspension, and invokeSuspend calls it with nulls,
 * zeros and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptStatus;

public final class ApplySubmitResponseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Receipt receipt;
    public int firstNumber;
    public int secondNumber;
    public int thirdNumber;
    public ReceiptStatus status;
    public final ReceiptSubmitter service;

    public ApplySubmitResponseContinuation(ReceiptSubmitter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 3 becomes -2147483645
        // and its low 31 bits still read 3.
        this.label |= Integer.MIN_VALUE;
        return service.applySubmitResponse(null, null, 0, 0, this);
    }
}
