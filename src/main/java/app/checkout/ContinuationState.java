/*
 * Holds the suspended state of an OrderStore.fetch call. When the coroutine resumes, invokeSuspend
 * stores the incoming result, marks the resume and calls fetch again with this same object.
 */
package app.checkout;

import app.store.OrderStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int resultMask;
    public final OrderStore store;

    public ContinuationState(OrderStore store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resumed call, so fetch continues from the saved state
        // rather than starting over.
        this.resultMask |= Integer.MIN_VALUE;
        Object r = store.fetch(null, this);
        return r;
    }
}
