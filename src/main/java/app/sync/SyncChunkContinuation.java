/*
 * Re-enters CategorySyncRepository.fetchPageRange after resumption, storing the resumed value and
 * passing this continuation last.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of CategorySyncRepository.fetchPageRange
public final class SyncChunkContinuation extends ContinuationImpl {
    public final CategorySyncRepository repository;
    public Object result;
    public String key;
    public int count;
    public long timeArg;
    public int stateBits;

    public SyncChunkContinuation(CategorySyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set and the lower bits are kept, so 1 becomes -2147483647.
        this.stateBits |= Integer.MIN_VALUE;
        // fetchPageRange's result is returned unwrapped.
        return repository.fetchPageRange(null, 0, 0L, this);
    }
}
