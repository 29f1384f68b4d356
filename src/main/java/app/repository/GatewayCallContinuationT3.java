/*
 * Retains the progress of PurchaseReceiptRepositoryImpl.findReceipt across suspensions, so the
 * lookup can resume at the step it reached.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for PurchaseReceiptRepositoryImpl.findReceipt.
 */
public final class GatewayCallContinuationT3 extends ContinuationImpl {
    public Object result;
    public int label;

    public final PurchaseReceiptRepositoryImpl owner;

    public GatewayCallContinuationT3(PurchaseReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the resumed value and flags a resumption in label's sign bit, then calls
        // findReceipt again with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.findReceipt(null, this);
    }
}
