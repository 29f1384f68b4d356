/*
 * Keeps the counters, lists and two Receipt values of a suspended
 * CreditNoteValidator.validateCreditNote call and resumes that call.
 */
package app.receipt.debitnote;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending validateCreditNote
public final class ReceiptListSuspendState extends al.c_2 {
    public int count;
    public int index;
    public int position;
    public int label;
    public List items;
    public List receipts;
    public Object result;
    public Receipt receipt;
    public Receipt previousReceipt;

    public final CreditNoteValidator owner;

    public ReceiptListSuspendState(CreditNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Records the resumed value and ORs the sign bit into label while keeping its lower bits.
        // It then re-enters validateCreditNote with null, two zeros and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.validateCreditNote(null, 0, 0, this);
    }
}
