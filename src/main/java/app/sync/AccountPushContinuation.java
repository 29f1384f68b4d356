/*
 * Re-enters AccountSyncRepository.saveLocal on resumption, after saving the resumed value in
 * result; saveLocal receives null and this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.AccountDto;

// Continuation of AccountSyncRepository.saveLocal
public final class AccountPushContinuation extends ContinuationImpl {
    public final AccountSyncRepository repository;
    public Object result;
    public AccountDto account;
    public int stateBits;

    public AccountPushContinuation(AccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the top bit, so a stateBits of 1 becomes -2147483647.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.saveLocal(null, this);
    }
}
