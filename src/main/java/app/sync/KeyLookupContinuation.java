/*
 * Re-enters BalanceAccountSyncRepository.fetchPage on resumption, storing the resumed value and
 * passing null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of BalanceAccountSyncRepository.fetchPage
public final class KeyLookupContinuation extends ContinuationImpl {
    public final BalanceAccountSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public KeyLookupContinuation(BalanceAccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // fetchPage's result, whether suspension marker or value, is returned unwrapped; there is
        // no Result.box here.
        return repository.fetchPage(null, this);
    }
}
