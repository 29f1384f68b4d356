/*
 * Keeps the flag, counters, lists and Receipt of a suspended DebitNoteValidator.validateDebitNote
 * call and resumes that call.
 */
package app.receipt.debitnote;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending validateDebitNote
public final class FlagListSuspendState extends al.c_2 {
    public boolean enabled;
    public int count;
    public int index;
    public int position;
    public int label;
    public List items;
    public Object result;
    public Receipt receipt;
    public List receipts;

    public final DebitNoteValidator owner;

    public FlagListSuspendState(DebitNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label while its lower bits stay. It
        // then calls validateDebitNote again with null, two zeros, false and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.validateDebitNote(null, 0, 0, false, this);
    }
}
