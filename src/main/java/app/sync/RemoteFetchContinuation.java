/*
 * Re-enters AccountSyncRepository.fetchPage on resumption, storing the resumed value and passing
 * null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of AccountSyncRepository.fetchPage
public final class RemoteFetchContinuation extends ContinuationImpl {
    public final AccountSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public RemoteFetchContinuation(AccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit, so 0 becomes -2147483648.
        this.stateBits |= Integer.MIN_VALUE;
        // fetchPage's return value comes back unwrapped, suspension marker included.
        return repository.fetchPage(null, this);
    }
}
