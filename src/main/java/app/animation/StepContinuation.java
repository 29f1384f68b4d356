/*
 * Continuation frame for CheckoutViewModel.resumeStep. It holds the resume result, the label bits
 * and a saved FiscalDayState, then re-enters resumeStep with itself when resumed.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public final CheckoutViewModel owner;

    public StepContinuation(CheckoutViewModel owner, ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    public int labelBits;
    public Object result;
    public FiscalDayState state;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before re-entry to mark a resumption.
        this.labelBits |= Integer.MIN_VALUE;
        return CheckoutViewModel.resumeStep(this.owner, null, this);
    }
}
