/*
 * Resume holder for the owner's prepare; only label and result are stored, and the result is
 * checked against the suspension marker.
 */
package app.printer2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for GoojprtPrintService.prepare.
public final class StepContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public StepContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outerResult) {
        this.result = outerResult;
        this.label |= Integer.MIN_VALUE;
        Object r = owner.prepare(this);
        // The suspended marker passes straight through, and every other result is handed to
        // uk.o_2.box.
        return r == CoroutineSingletons.COROUTINE_SUSPENDED ? r : uk.o_2.box(r);
    }

    /**
     * Declared after the methods but still final and set once in the constructor.
     */
    public final GoojprtPrintService owner;
}
