/*
 * Re-enters AccountSyncRepository.saveRemote when a suspended step resumes. It stores the resumed
 * value in result and passes itself as the continuation, with a null DTO argument.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AccountDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of AccountSyncRepository.saveRemote
public final class AccountDeleteContinuation extends ContinuationImpl {
    public final AccountSyncRepository repository;
    public Object result;
    public AccountDto account;
    public int stateBits;

    public AccountDeleteContinuation(AccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.saveRemote(null, this);
        // The suspension marker passes through unwrapped, and any direct value is wrapped by
        // Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
