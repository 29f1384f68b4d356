/*
 * Suspended state of the static DebitNoteSubmitter.submitReceipt, holding two strings, a Receipt
 * and three counters between resumes.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptStepHContinuation extends al.c_2 {
    public String firstText;
    public String secondText;
    public int index;
    public Object result;
    public Receipt receipt;
    public int count;
    public int offset;
    public int label;
    public final DebitNoteSubmitter debitNoteSubmitter;

    public ReceiptStepHContinuation(DebitNoteSubmitter debitNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.debitNoteSubmitter = debitNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passing the submitter first supplies the static method's receiver; submitReceipt's
        // outcome returns unboxed.
        return DebitNoteSubmitter.submitReceipt(this.debitNoteSubmitter, null, 0, null, null, 0, 0, this);
    }
}
