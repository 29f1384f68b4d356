/*
 * Re-enters ItemSyncRepository.fetchPage when resumed, keeping the resumed value in result and
 * passing null and itself.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of ItemSyncRepository.fetchPage
public final class KeyFetchContinuation2 extends ContinuationImpl {
    public final ItemSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public KeyFetchContinuation2(ItemSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // fetchPage's return value, suspension marker included, comes back unwrapped, without
        // Result.box.
        return repository.fetchPage(null, this);
    }
}
