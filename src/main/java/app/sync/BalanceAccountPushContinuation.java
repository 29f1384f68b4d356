/*
 * Resumes BalanceAccountSyncRepository.saveLocal, recording the resumed value before it calls
 * saveLocal again with a null DTO and this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceAccountDto;

// Continuation of BalanceAccountSyncRepository.saveLocal
public final class BalanceAccountPushContinuation extends ContinuationImpl {
    public final BalanceAccountSyncRepository repository;
    public Object result;
    public BalanceAccountDto account;
    public int stateBits;

    public BalanceAccountPushContinuation(BalanceAccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The repository's return value, including the suspension marker, is handed back without
        // wrapping, unlike the saveRemote continuations.
        return repository.saveLocal(null, this);
    }
}
