/*
 * Stores the value a suspended call resumes with, sets the top bit of stateBits, then calls the
 * owner's doResume again with this continuation as its argument.
 */
package app.coroutine2;

import coroutines.ContinuationBase;
import suspension.SuspendMarker;

public final class ResumableContinuation extends ContinuationBase {
    public final FiscalCounterRepository owner;
    public Object result;
    public int stateBits;

    public ResumableContinuation(FiscalCounterRepository owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        stateBits |= Integer.MIN_VALUE;
        return owner.doResume(null, this);
    }
}
