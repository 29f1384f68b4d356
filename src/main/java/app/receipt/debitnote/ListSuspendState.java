/*
 * Keeps an index and two lists for a suspended CreditNoteValidator.checkPendingReceipts call and
 * resumes that call.
 */
package app.receipt.debitnote;

import java.util.List;

// Coroutine state for suspending checkPendingReceipts
public final class ListSuspendState extends al.c_2 {
    public int index;
    public int label;
    public List items;
    public Object result;
    public List receipts;

    public final CreditNoteValidator owner;

    public ListSuspendState(CreditNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label with its lower bits kept. It
        // then re-enters checkPendingReceipts with zero and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.checkPendingReceipts(0, this);
    }
}
