/*
 * Re-enters AccountSyncRepository.fetchPageRange when resumed, keeping the resumed value in result
 * and passing itself last.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of AccountSyncRepository.fetchPageRange
public final class SyncBatchContinuation extends ContinuationImpl {
    public final AccountSyncRepository repository;
    public Object result;
    public String key;
    public int count;
    public long timeArg;
    public int stateBits;

    public SyncBatchContinuation(AccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The arguments null, 0 and 0L match the String key, int count and long timeArg fields by
        // type; the result is not wrapped.
        return repository.fetchPageRange(null, 0, 0L, this);
    }
}
