/*
 * Suspended state of UniversalHandler.verify, keeping an index and two uk.o_2 arrays between
 * resumes.
 */
package app.fiscal4;

import app.notification.UniversalHandler;

public final class VerifyContinuation extends al.c_2 {
    public int index;
    public uk.o_2[] results;
    public uk.o_2[] pendingResults;
    public Object result;
    public int label;
    public final UniversalHandler universalHandler;

    public VerifyContinuation(UniversalHandler universalHandler, al.c_2 completion) {
        super(completion);
        this.universalHandler = universalHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so label's step bits survive.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.universalHandler.verify(this);
        // COROUTINE_SUSPENDED passes up unchanged; any other outcome goes through uk.o_2.box
        // before returning.
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
