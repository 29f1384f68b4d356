/*
 * Continuation frame for Animatable.animateToZero. It keeps the resume result and the locals saved
 * across suspension, and re-enters that method, passing itself.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class InvokeContinuation extends ContinuationImpl {
    public final Animatable outer;

    public InvokeContinuation(Animatable outer, ContinuationImpl $completion) {
        super($completion);
        this.outer = outer;
    }

    public int stateBits;
    public Object result;
    public Function0 block;
    public float startValue;
    public kotlin.Function state;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry to mark this call as a resumption, not a fresh
        // start.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.animateToZero(null, null, this);
    }
}
