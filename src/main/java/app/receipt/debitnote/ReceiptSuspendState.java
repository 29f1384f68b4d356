/*
 * Keeps an amount, a receipt list and a Receipt for a suspended
 * CreditNoteValidator.checkRemainingCredit call and resumes that call.
 */
package app.receipt.debitnote;

import java.math.BigDecimal;
import java.util.List;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending checkRemainingCredit
public final class ReceiptSuspendState extends al.c_2 {
    public BigDecimal amount;
    public int label;
    public List receipts;
    public Receipt receipt;
    public Object result;

    public final CreditNoteValidator owner;

    public ReceiptSuspendState(CreditNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and ORs the sign bit into label. It then re-enters
        // checkRemainingCredit with three nulls and this object and returns what that call
        // returns.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.checkRemainingCredit(null, null, null, this);
    }
}
