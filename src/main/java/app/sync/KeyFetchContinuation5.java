/*
 * Re-enters CredentialSyncRepository.fetchPage when resumed, saving the resumed value in result
 * and passing null and itself.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of CredentialSyncRepository.fetchPage
public final class KeyFetchContinuation5 extends ContinuationImpl {
    public final CredentialSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public KeyFetchContinuation5(CredentialSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit is set and the lower bits are kept, so 2 becomes -2147483646.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.fetchPage(null, this);
    }
}
