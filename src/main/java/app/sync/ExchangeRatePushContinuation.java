/*
 * Re-enters ExchangeRateSyncRepository.saveLocal on resumption, storing the resumed value first
 * and then passing null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ExchangeRateDto;

// Continuation of ExchangeRateSyncRepository.saveLocal
public final class ExchangeRatePushContinuation extends ContinuationImpl {
    public final ExchangeRateSyncRepository repository;
    public Object result;
    public ExchangeRateDto rate;
    public int stateBits;

    public ExchangeRatePushContinuation(ExchangeRateSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // saveLocal's return value, suspension marker or not, is returned unwrapped, with no
        // Result.box, unlike ExchangeRateDeleteContinuation.
        return repository.saveLocal(null, this);
    }
}
