/*
 * Holds the saved state of a suspended ReceiptHandler.submitReceipt call, with a slot for the
 * Receipt. On resume, invokeSuspend stores the result, sets the resume bit and calls submitReceipt
 * again with this object, returning its result unchanged.
 */
package app.integration;

import app.sync.receipts.ReceiptHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptContinuation extends ContinuationImpl {
    public Object result;
    public int resultMask;
    public final ReceiptHandler handler;
    public Receipt receipt;
    public ReceiptContinuation(ReceiptHandler handler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // The sign bit marks a resume, so submitReceipt continues from this saved state.
        this.resultMask |= Integer.MIN_VALUE;
        Object result = this.handler.submitReceipt(null, this);
        return result;
    }
}
