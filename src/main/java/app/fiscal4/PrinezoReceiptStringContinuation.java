/*
 * Resume state for ReceiptSubmitter.markReceiptFailed. The two text fields keep that method's
 * string locals while it is suspended, and invokeSuspend calls it with two nulls and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class PrinezoReceiptStringContinuation extends ContinuationImpl {
    public String secondText;
    public Object result;
    public int label;
    public String firstText;
    public final ReceiptSubmitter service;

    public PrinezoReceiptStringContinuation(ReceiptSubmitter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.markReceiptFailed(null, null, this);
    }
}
