/*
 * Re-enters ReceiptSyncRepository.fetchPage on resumption, storing the resumed value first and
 * then passing null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of ReceiptSyncRepository.fetchPage
public final class KeyFetchContinuation4 extends ContinuationImpl {
    public final ReceiptSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public KeyFetchContinuation4(ReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The repository's return value is passed back without wrapping, even when it is the
        // suspension marker.
        return repository.fetchPage(null, this);
    }
}
