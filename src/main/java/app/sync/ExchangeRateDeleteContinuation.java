/*
 * Re-enters ExchangeRateSyncRepository.saveRemote on resumption. The resumed value is stored in
 * result, and saveRemote gets null for the rate plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ExchangeRateDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of ExchangeRateSyncRepository.saveRemote
public final class ExchangeRateDeleteContinuation extends ContinuationImpl {
    public final ExchangeRateSyncRepository repository;
    public Object result;
    public ExchangeRateDto rate;
    public int stateBits;

    public ExchangeRateDeleteContinuation(ExchangeRateSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the lower bits and sets the sign bit, so 2 becomes -2147483646.
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.saveRemote(null, this);
        // Only results that are not the marker are boxed.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
