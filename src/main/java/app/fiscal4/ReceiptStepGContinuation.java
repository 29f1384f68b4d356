/*
 * Keeps three int counters and a Receipt for DebitNoteSubmitter.handleSubmitSuccess while that
 * call is suspended.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptStepGContinuation extends al.c_2 {
    public int index;
    public int count;
    public Object result;
    public int label;
    public Receipt receipt;
    public int offset;
    public final DebitNoteSubmitter debitNoteSubmitter;

    public ReceiptStepGContinuation(DebitNoteSubmitter debitNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.debitNoteSubmitter = debitNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so the step number in label survives.
        this.label |= Integer.MIN_VALUE;
        // Called on the instance, not statically; the outcome, suspension marker included, is
        // returned unboxed.
        return this.debitNoteSubmitter.handleSubmitSuccess(null, null, 0, 0, this);
    }
}
