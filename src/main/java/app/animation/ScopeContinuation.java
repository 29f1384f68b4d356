/*
 * Continuation frame for CheckoutViewModel.resumeInScope. While suspended it holds the resume
 * result, the label bits, a saved GestureEvent and a saved scope. invokeSuspend sets the sign bit
 * and calls back into that method, passing itself.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
    public final CheckoutViewModel owner;

    public ScopeContinuation(CheckoutViewModel owner, ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    public int labelBits;
    public Object result;
    public GestureEvent state;
    public n1.b_2 scope;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return CheckoutViewModel.resumeInScope(this.owner, null, this);
    }
}
