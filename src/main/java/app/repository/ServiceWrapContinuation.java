/*
 * Retains the suspended state of CurrencyRepository.removeCurrency so that a removal can continue
 * from its saved step after an asynchronous operation.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceWrapContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final CurrencyRepository owner;

    public ServiceWrapContinuation(CurrencyRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the value and raises label's sign bit before calling removeCurrency again with
        // this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object res =  owner.removeCurrency(null, this);
        // A suspension marker is passed straight back; a finished value goes through uk.o_2.box
        // first.
        if(res == CoroutineSingletons.COROUTINE_SUSPENDED) return res;
        return uk.o_2.box(res);
    }
}
