/*
 * Keeps two strings of DebitNoteSubmitter.verifyText between resumes.
 */
package app.fiscal4;

public final class TextVerifyContinuation extends al.c_2 {
    public Object result;
    public int label;
    public String firstText;
    public String secondText;
    public final DebitNoteSubmitter debitNoteSubmitter;

    public TextVerifyContinuation(DebitNoteSubmitter debitNoteSubmitter, al.c_2 completion) {
        super(completion);
        this.debitNoteSubmitter = debitNoteSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // verifyText, re-entered with this object, continues from label's step; the outcome
        // returns unboxed, as in the credit-note variant.
        return this.debitNoteSubmitter.verifyText(null, null, this);
    }
}
