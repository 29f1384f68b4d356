/*
 * Resume holder for the owner's submitReceipt; it stores only label and result, so no other locals
 * of that call are kept here across a suspension.
 */
package app.printer2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for GoojprtPrintService.submitReceipt.
public final class ContentContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GoojprtPrintService owner;

    public ContentContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.submitReceipt(null, null, null, this);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends too; any other value
        // goes through uk.o_2.box first.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : uk.o_2.box(result);
    }
}
