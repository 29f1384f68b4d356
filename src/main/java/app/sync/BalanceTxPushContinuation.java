/*
 * Re-enters BalanceTransactionSyncRepository.upsertToLocal after resumption, saving the resumed
 * value first so it is on this continuation when the continuation is passed in.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceTransactionDto;

// Continuation of BalanceTransactionSyncRepository.upsertToLocal
public final class BalanceTxPushContinuation extends ContinuationImpl {
    public final BalanceTransactionSyncRepository repository;
    public Object result;
    public BalanceTransactionDto balanceTransaction;
    public int stateBits;

    public BalanceTxPushContinuation(BalanceTransactionSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // Returns upsertToLocal's result unchanged, suspension marker included, with no Result.box
        // wrapping.
        return repository.upsertToLocal(null, this);
    }
}
