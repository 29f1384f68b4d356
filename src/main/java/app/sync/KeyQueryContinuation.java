/*
 * Re-enters PurchaseReceiptSyncRepository.getByUuid when resumed, saving the resumed value and
 * passing null as the first argument plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of PurchaseReceiptSyncRepository.getByUuid
public final class KeyQueryContinuation extends ContinuationImpl {
    public final PurchaseReceiptSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public KeyQueryContinuation(PurchaseReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit leaves the lower bits alone, so 3 becomes -2147483645.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.getByUuid(null, this);
    }
}
