/*
 * Re-enters PurchaseReceiptSyncRepository.markSynced when resumed, with the resumed value stored
 * in result and this continuation as the last argument.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of PurchaseReceiptSyncRepository.markSynced
public final class BatchSyncContinuation2 extends ContinuationImpl {
    public final PurchaseReceiptSyncRepository repository;
    public Object result;
    public String key;
    public int count;
    public long timeArg;
    public int stateBits;

    public BatchSyncContinuation2(PurchaseReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The arguments null, 0 and 0L mirror the String, int and long fields; markSynced's return
        // value is passed straight back.
        return repository.markSynced(null, 0, 0L, this);
    }
}
