/*
 * Resumes CustomerSyncRepository.saveCustomerRemote after a suspension. It stores the resumed
 * value and calls the method again with a null customer and this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CustomerDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of CustomerSyncRepository.saveCustomerRemote
public final class CustomerPushContinuation extends ContinuationImpl {
    public final CustomerSyncRepository repository;
    public Object result;
    public CustomerDto customer;
    public int stateBits;

    public CustomerPushContinuation(CustomerSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.saveCustomerRemote(null, this);
        // If saveCustomerRemote suspends again, its marker is returned as is; a completed value is
        // first boxed with Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
