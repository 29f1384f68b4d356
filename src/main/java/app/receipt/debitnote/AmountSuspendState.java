/*
 * Keeps the locals of a suspended CreditNoteValidator.getNetReceiptsTotal call and resumes that
 * call.
 */
package app.receipt.debitnote;

import java.math.BigDecimal;

// Coroutine state for suspending getNetReceiptsTotal
public final class AmountSuspendState extends al.c_2 {
    public BigDecimal amount;
    public int count;
    public int label;
    public Object result;

    public final CreditNoteValidator owner;

    public AmountSuspendState(CreditNoteValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and sets the sign bit of label, keeping its low bits, before it
        // calls getNetReceiptsTotal again with zero and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getNetReceiptsTotal(0, this);
    }
}
