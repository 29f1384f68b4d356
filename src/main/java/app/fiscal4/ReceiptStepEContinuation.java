/*
 * Suspended state of CreditNoteSubmitter.handleSubmitSuccess: three int counters and a Receipt are
 * kept here between resumes.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptStepEContinuation extends al.c_2 {
    public int index;
    public int count;
    public int offset;
    public Object result;
    public int label;
    public Receipt receipt;
    public final CreditNoteSubmitter creditNoteSubmitter;

    public ReceiptStepEContinuation(CreditNoteSubmitter creditNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.creditNoteSubmitter = creditNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // handleSubmitSuccess resumes at label's step with this object; its outcome is returned as
        // is.
        return this.creditNoteSubmitter.handleSubmitSuccess(null, null, 0, 0, this);
    }
}
