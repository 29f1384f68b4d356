/*
 * Continuation for ReceiptViewModel.resolvePrice. On resume it stores the value in result, sets
 * the top bit of label and calls resolvePrice again with null arguments and itself.
 */
package app.canteen.ui;

import java.math.BigDecimal;

import al.c_2;

public final class AmountSuspendContinuation extends c_2 {
    public Object result;
    public int label;
    public BigDecimal amount;
    public final ReceiptViewModel owner;

    public AmountSuspendContinuation(ReceiptViewModel receiptViewModel, c_2 continuation) {
        super(continuation);
        this.owner = receiptViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolvePrice(null, null, this);
    }
}
