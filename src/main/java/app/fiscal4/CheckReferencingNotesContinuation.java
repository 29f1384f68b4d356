/*
 * Resume state for the static ReceiptSubmitter.checkReferencingNotes. receipt keeps its local
 * across suspension, and invokeSuspend passes the stored service, a null and this object to it.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class CheckReferencingNotesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Receipt receipt;
    public final ReceiptSubmitter service;

    public CheckReferencingNotesContinuation(ReceiptSubmitter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value delivered on resume is stored before the call, so the method can read it from
        // this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ReceiptSubmitter.checkReferencingNotes(service, null, this);
    }
}
