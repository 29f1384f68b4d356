/*
 * Continuation object for ReceiptViewModel.prepareReceipt. It holds its owner plus public fields
 * for a receipt, lines, two totals, an enabled flag and a step label, which are read and written
 * outside this class.
 */
package app.receipt.ui;

import app.coroutine.StepContinuation;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptContinuation extends StepContinuation {
    public boolean enabled;
    public ArrayList lines;
    public BigDecimal subtotal;
    public BigDecimal total;
    public Receipt receipt;
    public int label;
    public Object result;
    public final ReceiptViewModel owner;

    public ReceiptContinuation(ReceiptViewModel receiptViewModel, StepContinuation continuation) {
        super(continuation);
        this.owner = receiptViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters prepareReceipt with a null second argument and this continuation, whose result
        // field now holds the resumed value.
        return ReceiptViewModel.prepareReceipt(this.owner, null, this);
    }
}
