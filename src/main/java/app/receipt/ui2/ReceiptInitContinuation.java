/*
 * Continuation frame for the suspending ReceiptViewModel.signReceipt. On resume it stores the
 * result, sets the high bit of label and calls signReceipt again with this frame, so the call can
 * continue from its saved point.
 */
package app.receipt.ui2;

import al.ContinuationImpl;

public final class ReceiptInitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReceiptViewModel viewModel;

    public ReceiptInitContinuation(ReceiptViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.signReceipt(null, this);
    }
}
