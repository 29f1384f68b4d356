/*
 * Re-enters BalanceTransactionSyncRepository.upsertToRemote once a suspension completes. The
 * resumed value is kept in result, and upsertToRemote gets null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceTransactionDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of BalanceTransactionSyncRepository.upsertToRemote
public final class BalanceTxDeleteContinuation extends ContinuationImpl {
    public final BalanceTransactionSyncRepository repository;
    public Object result;
    public BalanceTransactionDto balanceTransaction;
    public int stateBits;

    public BalanceTxDeleteContinuation(BalanceTransactionSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit leaves the low bits intact, so 3 becomes -2147483645, and setting it
        // twice changes nothing.
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.upsertToRemote(null, this);
        // Only a result that is not the marker is boxed.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
