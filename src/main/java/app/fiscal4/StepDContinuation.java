/*
 * Keeps two strings of CreditNoteSubmitter.verifyText while it is suspended.
 */
package app.fiscal4;

public final class StepDContinuation extends al.c_2 {
    public Object result;
    public int label;
    public String firstText;
    public String secondText;
    public final CreditNoteSubmitter creditNoteSubmitter;

    public StepDContinuation(CreditNoteSubmitter creditNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.creditNoteSubmitter = creditNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters verifyText with this object so it resumes at label's step; the outcome returns
        // unboxed.
        return this.creditNoteSubmitter.verifyText(null, null, this);
    }
}
