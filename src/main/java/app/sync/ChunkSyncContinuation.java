/*
 * Re-enters BalanceAccountSyncRepository.fetchPageRange when resumed, keeping the resumed value in
 * result and passing itself as the continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of BalanceAccountSyncRepository.fetchPageRange
public final class ChunkSyncContinuation extends ContinuationImpl {
    public final BalanceAccountSyncRepository repository;
    public Object result;
    public String key;
    public int count;
    public long timeArg;
    public int stateBits;

    public ChunkSyncContinuation(BalanceAccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The arguments null, 0 and 0L line up with the key, count and timeArg field types;
        // fetchPageRange's result is returned unwrapped.
        return repository.fetchPageRange(null, 0, 0L, this);
    }
}
