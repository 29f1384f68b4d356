/*
 * Re-enters ReceiptSyncRepository.fetchPageRange on resumption, with the resumed value saved in
 * result.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of ReceiptSyncRepository.fetchPageRange
public final class BatchSyncContinuation5 extends ContinuationImpl {
    public final ReceiptSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public BatchSyncContinuation5(ReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Only a key field is held, though the call still passes null, 0 and 0L; the result is
        // returned unwrapped.
        return repository.fetchPageRange(null, 0, 0L, this);
    }
}
