/*
 * Preserves the progress of CustomerRepositoryImpl.saveCustomer across suspensions, so that saving
 * a customer can resume at the step it had reached.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessNoArgTwoContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final CustomerRepositoryImpl owner;

    public ProcessNoArgTwoContinuation(CustomerRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the delivered value and flags a resumption in label's top bit before calling
        // saveCustomer with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object res =  owner.saveCustomer(null, this);
        // If saveCustomer suspends again, the marker passes back untouched; otherwise the result
        // goes through uk.o_2.box.
        if(res == CoroutineSingletons.COROUTINE_SUSPENDED) return res;
        return uk.o_2.box(res);
    }
}
