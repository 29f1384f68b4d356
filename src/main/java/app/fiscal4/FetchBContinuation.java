/*
 * Keeps index, count and the step label of DebitNoteSubmitter.fetch while it is suspended.
 */
package app.fiscal4;

public final class FetchBContinuation extends al.c_2 {
    public int index;
    public int count;
    public Object result;
    public int label;
    public final DebitNoteSubmitter debitNoteSubmitter;

    public FetchBContinuation(DebitNoteSubmitter debitNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.debitNoteSubmitter = debitNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters fetch with this object so it resumes at label's step; its outcome is returned
        // unboxed.
        return this.debitNoteSubmitter.fetch(null, this);
    }
}
