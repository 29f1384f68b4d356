/*
 * Resume state for the static ReceiptSubmitter.validateHsCodes. receipt and number keep its locals
 * across suspension, and invokeSuspend passes the stored service, null, 0 and this object to it.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ValidateHsCodesContinuation extends ContinuationImpl {
    public int number;
    public Object result;
    public int label;
    public Receipt receipt;
    public final ReceiptSubmitter service;

    public ValidateHsCodesContinuation(ReceiptSubmitter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ReceiptSubmitter.validateHsCodes(service, null, 0, this);
    }
}
