/*
 * Resumption frame for ConfirmationFragment.handleInvoiceResult; it keeps the service and the
 * receipt across suspension points, and each resumption calls the static method again with this
 * frame.
 */
package app.pos.ui;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.ui.pos.ConfirmationFragment;

import app.ui.screens.StateToggleActions;

import al.ContinuationImpl;

public final class ReceiptContinuation extends ContinuationImpl {

    public final ConfirmationFragment fragment;

    public Object result;

    public int label;

    public StateToggleActions service;

    public Receipt receipt;

    public ReceiptContinuation(final ConfirmationFragment fragment, final ContinuationImpl continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so the method continues from the saved label instead of
        // starting a new call; the two null arguments are then not read.
        this.label |= Integer.MIN_VALUE;
        return ConfirmationFragment.handleInvoiceResult(this.fragment, null, null, this);
    }
}
