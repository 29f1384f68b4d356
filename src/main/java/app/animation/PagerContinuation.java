/*
 * Continuation frame for the suspending sc.v0_2.b. It holds the resume result, a label, and a
 * saved pager and owner, and re-enters that function, passing itself.
 */
package app.animation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagerContinuation extends ContinuationImpl {
    public PagerContinuation(Continuation continuation) {
        super(continuation);
    }

    public u3.l pager;
    public Object result;
    public int label;
    public u3.f0_2 owner;

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of label marks that this frame is being resumed.
        this.label |= Integer.MIN_VALUE;
        return sc.v0_2.b(null, null, this);
    }
}
