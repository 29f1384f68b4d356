/*
 * Holds the suspension state of CreditDebitNoteViewModel.submitReceipt between resumptions.
 * invokeSuspend passes itself back with null and 0 for the other arguments, so a resumed call
 * relies on this object's label and result.
 */
package app.receipt4;

public final class LoadReceiptContinuation extends al.c_2 {
    public int label;
    public int n;
    public final CreditDebitNoteViewModel owner;
    public Object result;

    public LoadReceiptContinuation(CreditDebitNoteViewModel creditDebitNoteViewModel, al.c_2 continuation) {
        super(continuation);
        this.owner = creditDebitNoteViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the resumption before re-entering the suspend function.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CreditDebitNoteViewModel.submitReceipt(this.owner, null, 0, this);
    }
}
