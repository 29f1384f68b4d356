/*
 * Re-enters ItemSyncRepository.fetchPageRange after a suspension, keeping the resumed value in
 * result first and passing itself last.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of ItemSyncRepository.fetchPageRange
public final class BatchSyncContinuation3 extends ContinuationImpl {
    public final ItemSyncRepository repository;
    public Object result;
    public String key;
    public int count;
    public long timeArg;
    public int stateBits;

    public BatchSyncContinuation3(ItemSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is forced on while the lower bits stay, so a stateBits of 2 becomes
        // -2147483646.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.fetchPageRange(null, 0, 0L, this);
    }
}
