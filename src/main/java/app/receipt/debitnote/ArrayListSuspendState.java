/*
 * Keeps the locals of a suspended DebitNoteValidator.validateOnlineDebitNote call, including two
 * raw ArrayLists and a Receipt, and resumes that call.
 */
package app.receipt.debitnote;

import java.util.ArrayList;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending validateOnlineDebitNote
public final class ArrayListSuspendState extends al.c_2 {
    public int count;
    public int label;
    public ArrayList items;
    public Object result;
    public Receipt receipt;
    public ArrayList receipts;

    public final DebitNoteValidator owner;

    public ArrayListSuspendState(DebitNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value and ORs the sign bit into label. It then re-enters
        // validateOnlineDebitNote with null, zero and this object and returns its result.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.validateOnlineDebitNote(null, 0, this);
    }
}
