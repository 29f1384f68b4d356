/*
 * Keeps an index and two lists for a suspended DebitNoteValidator.submitFiscalDay call and resumes
 * that call.
 */
package app.receipt.debitnote;

import java.util.List;

// Coroutine state for suspending submitFiscalDay
public final class ListFetchSuspendState extends al.c_2 {
    public int index;
    public int label;
    public List items;
    public Object result;
    public List receipts;

    public final DebitNoteValidator owner;

    public ListFetchSuspendState(DebitNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value, ORs the sign bit into label and calls submitFiscalDay again
        // with zero and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.submitFiscalDay(0, this);
    }
}
