/*
 * Keeps the locals of a suspended ReceiptValidator.validateReceiptChain call, including a
 * ReceiptRepository held in the field named filter, and resumes that call.
 */
package app.receipt.debitnote;

import java.util.List;

import app.prinezo.api.ReceiptRepository;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Coroutine state for suspending validateReceiptChain
public final class ReceiptRepoSuspendState extends al.c_2 {
    public int label;
    public ReceiptRepository filter;
    public Object result;
    public List items;
    public Receipt receipt;
    public List receipts;

    public final ReceiptValidator owner;

    public ReceiptRepoSuspendState(ReceiptValidator validator, al.c_2 continuation) {
        super(continuation);
        owner = validator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and sets the sign bit of label. It then calls
        // validateReceiptChain again with two nulls and this object and returns its result.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.validateReceiptChain(null, null, this);
    }
}
