/*
 * Preserves the progress of PurchaseReceiptRepositoryImpl.getReceiptById between suspensions, so
 * the fetch can continue after an awaited call.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseStepContinuationS3 extends ContinuationImpl {
    public int label;
    public Object result;

    public final PurchaseReceiptRepositoryImpl owner;

    public PurchaseStepContinuationS3(PurchaseReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value is kept for the owner, and label's sign bit flags that getReceiptById is being
        // resumed rather than freshly called.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getReceiptById(0L, this);
    }
}
