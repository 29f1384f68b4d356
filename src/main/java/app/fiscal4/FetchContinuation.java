/*
 * Suspended state of CreditNoteSubmitter.fetch, with two int counters kept on this object.
 */
package app.fiscal4;

public final class FetchContinuation extends al.c_2 {
    public int index;
    public int count;
    public Object result;
    public int label;
    public final CreditNoteSubmitter creditNoteSubmitter;

    public FetchContinuation(CreditNoteSubmitter creditNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.creditNoteSubmitter = creditNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // fetch resumes from label's low bits; whatever it returns is passed straight back.
        return this.creditNoteSubmitter.fetch(null, this);
    }
}
