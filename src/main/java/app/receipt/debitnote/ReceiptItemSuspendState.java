/*
 * Keeps the locals of a suspended CreditNoteValidator.validateCreditNoteLocal call (two lists, an
 * index and two Receipt values) and resumes that call.
 */
package app.receipt.debitnote;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending validateCreditNoteLocal
public final class ReceiptItemSuspendState extends al.c_2 {
    public int index;
    public int label;
    public List items;
    public List receipts;
    public Object result;
    public Receipt receipt;
    public Receipt previousReceipt;

    public final CreditNoteValidator owner;

    public ReceiptItemSuspendState(CreditNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and sets the sign bit of label. It then calls
        // validateCreditNoteLocal again with null, zero and this object and returns its result.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.validateCreditNoteLocal(null, 0, this);
    }
}
