/*
 * Lets the static ReceiptSubmitter.submitToPrinezo continue after a suspension. invokeSuspend
 * passes the stored service and this object, with null and 0 for its other arguments.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

/**
 * Resume state for the static submitToPrinezo. receipt, the texts and number hold its locals across
 * suspension.
 */
public final class PrinezoReceiptSubmitContinuation extends ContinuationImpl {
    public int label;
    public String firstText;
    public String secondText;
    public int number;
    public Object result;
    public Receipt receipt;
    public final ReceiptSubmitter service;

    public PrinezoReceiptSubmitContinuation(ReceiptSubmitter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes -2147483647
        // and the low bits still hold 1.
        this.label |= Integer.MIN_VALUE;
        return ReceiptSubmitter.submitToPrinezo(service, null, 0, null, null, this);
    }
}
