/*
 * Continuation frame for bk.l0_2.w. It holds the resume result, the label bits and a saved start
 * time, and re-enters w with two zero arguments and itself.
 */
package app.animation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public final bk.l0_2 owner;

    public TimedContinuation(bk.l0_2 owner, ContinuationImpl $completion) {
        super($completion);
        this.owner = owner;
    }

    public int labelBits;
    public Object result;
    public long startTime;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The flag is set before w is called again.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.w(0L, 0L, this);
    }
}
