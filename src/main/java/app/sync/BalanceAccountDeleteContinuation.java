/*
 * Resumes BalanceAccountSyncRepository.saveRemote: invokeSuspend keeps the value it was resumed
 * with, marks stateBits, then calls saveRemote again with null and itself.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.BalanceAccountDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of BalanceAccountSyncRepository.saveRemote
public final class BalanceAccountDeleteContinuation extends ContinuationImpl {
    public final BalanceAccountSyncRepository repository;
    public Object result;
    public BalanceAccountDto account;
    public int stateBits;

    public BalanceAccountDeleteContinuation(BalanceAccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.saveRemote(null, this);
        // A returned COROUTINE_SUSPENDED marker goes back as is, so the caller sees that the call
        // suspended again; a finished value is wrapped by Result.box first.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
