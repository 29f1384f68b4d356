/*
 * Continuation frame for CheckoutViewModel.resumeStateMachine. It stores the value it is resumed
 * with and re-enters that method, passing itself, so the method can continue from its saved label.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    public final CheckoutViewModel owner;

    public StateMachineContinuation(CheckoutViewModel owner, ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    public int labelBits;
    public Object result;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry so it is already in place when the method reads it.
        this.result = obj;
        // The sign bit marks a resumption of this continuation
        this.labelBits |= Integer.MIN_VALUE;
        return CheckoutViewModel.resumeStateMachine(this.owner, this);
    }
}
