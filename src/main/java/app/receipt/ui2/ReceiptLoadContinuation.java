/*
 * Continuation frame for the suspending ReceiptViewModel.applyVatPreference. On resume it saves
 * the result, sets the high bit of label and calls applyVatPreference again with this frame. The
 * receipt field is not written here and is left for applyVatPreference to use.
 */
package app.receipt.ui2;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptLoadContinuation extends ContinuationImpl {
    public int label;
    public Receipt receipt;
    public Object result;
    public final ReceiptViewModel viewModel;

    public ReceiptLoadContinuation(ReceiptViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.applyVatPreference(null, this);
    }
}
