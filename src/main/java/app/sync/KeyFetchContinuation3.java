/*
 * Re-enters BalanceTransactionSyncRepository.fetchPage after a suspension, storing the resumed
 * value in result and calling fetchPage with null and this continuation.
 */
package app.sync;

import al.ContinuationImpl;

// Continuation of BalanceTransactionSyncRepository.fetchPage
public final class KeyFetchContinuation3 extends ContinuationImpl {
    public final BalanceTransactionSyncRepository repository;
    public Object result;
    public String key;
    public int stateBits;

    public KeyFetchContinuation3(BalanceTransactionSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the sign bit, so 0 becomes -2147483648.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.fetchPage(null, this);
    }
}
