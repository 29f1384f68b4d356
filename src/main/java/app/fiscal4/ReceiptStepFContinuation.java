/*
 * Suspended state of the static CreditNoteSubmitter.submitReceipt, keeping two strings, a Receipt
 * and three int counters between resumes.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptStepFContinuation extends al.c_2 {
    public String firstText;
    public String secondText;
    public int index;
    public Object result;
    public Receipt receipt;
    public int count;
    public int offset;
    public int label;
    public final CreditNoteSubmitter creditNoteSubmitter;

    public ReceiptStepFContinuation(CreditNoteSubmitter creditNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.creditNoteSubmitter = creditNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The submitter is the first argument because submitReceipt is static; the outcome is
        // handed back unboxed.
        return CreditNoteSubmitter.submitReceipt(this.creditNoteSubmitter, null, 0, null, null, 0, 0, this);
    }
}
