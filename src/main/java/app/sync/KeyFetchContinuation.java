/*
 * Re-enters ExchangeRateSyncRepository.fetchPage on resumption, storing the resumed value and
 * passing null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of ExchangeRateSyncRepository.fetchPage
public final class KeyFetchContinuation extends ContinuationImpl {
    public final ExchangeRateSyncRepository repository;
    public Object result;
    public String key;
    /**
     * Each resumption sets the top bit and leaves the lower bits unchanged, so 1 becomes
     * -2147483647.
     */
    public int stateBits;

    public KeyFetchContinuation(ExchangeRateSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        return repository.fetchPage(null, this);
    }
}
