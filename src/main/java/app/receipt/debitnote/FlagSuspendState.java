/*
 * Keeps the locals of a suspended ReceiptValidator.validate call (one flag, an index, two lists
 * and a Receipt) and resumes that call.
 */
package app.receipt.debitnote;

import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending validate
public final class FlagSuspendState extends al.c_2 {
    public boolean enabled;
    public int index;
    public int label;
    public List items;
    public Object result;
    public Receipt receipt;
    public List receipts;

    public final ReceiptValidator owner;

    public FlagSuspendState(ReceiptValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and sets the sign bit of label. It then re-enters validate with
        // null, zero, false and this object and returns its result.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.validate(null, 0, false, this);
    }
}
