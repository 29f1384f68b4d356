/*
 * Re-enters BalanceTransactionSyncRepository.fetchPageRange when resumed. It stores the resumed
 * value and passes this continuation after the arguments null, 0 and 0L.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of BalanceTransactionSyncRepository.fetchPageRange
public final class BatchSyncContinuation4 extends ContinuationImpl {
    public final BalanceTransactionSyncRepository repository;
    public Object result;
    public String key;
    public int count;
    public long timeArg;
    /**
     * stateBits gets its top bit set on every resumption, and the lower bits are left as they
     * were.
     */
    public int stateBits;

    public BatchSyncContinuation4(BalanceTransactionSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return repository.fetchPageRange(null, 0, 0L, this);
    }
}
