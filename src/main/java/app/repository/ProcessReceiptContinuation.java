/*
 * Carries the suspended progress of OrderRepositoryImpl.findOpenOrder so that the search for an
 * open order can continue from its saved step.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for OrderRepositoryImpl.findOpenOrder; a finished result is boxed in Result.
 */
public final class ProcessReceiptContinuation extends ContinuationImpl {
    /**
     * Step reached in findOpenOrder; the top bit is set each time this object is resumed.
     */
    public int label;
    public Object result;

    public final OrderRepositoryImpl owner;

    public ProcessReceiptContinuation(OrderRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value for findOpenOrder to read, then raises label's sign bit so that
        // the method takes the resumption path.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object res =  owner.findOpenOrder(null, null, this);
        // A suspension marker must reach the resumer unchanged, or the pending call would be
        // mistaken for a finished one.
        if(res == CoroutineSingletons.COROUTINE_SUSPENDED) return res;
        return uk.o_2.box(res);
    }
}
