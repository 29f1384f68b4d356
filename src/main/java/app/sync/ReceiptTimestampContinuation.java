/*
 * Resumes PurchaseReceiptSyncRepository.queryByTimestamp, storing the resumed value and calling
 * queryByTimestamp again with null and this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of PurchaseReceiptSyncRepository.queryByTimestamp
public final class ReceiptTimestampContinuation extends ContinuationImpl {
    public final PurchaseReceiptSyncRepository repository;
    public Object result;
    /**
     * Held as a boxed Long, so it can be null.
     */
    public Long timestamp;
    public int stateBits;

    public ReceiptTimestampContinuation(PurchaseReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.queryByTimestamp(null, this);
        // The suspension marker is returned as is; any other result is wrapped by Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
