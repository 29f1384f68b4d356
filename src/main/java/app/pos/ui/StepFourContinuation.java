/*
 * Resumption frame for AutoPrintOrder.autoPrint: it records the resume value and calls autoPrint
 * again with itself in place of a fresh call.
 */
package app.pos.ui;

import al.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class StepFourContinuation extends ContinuationImpl {

    public final AutoPrintOrder autoPrintOrder;
    public Object result;
    public int label;
    public StepFourContinuation(final AutoPrintOrder autoPrintOrder, final Continuation continuation) {
        super(continuation);
        this.autoPrintOrder = autoPrintOrder;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // With the sign bit set, autoPrint recognises this frame as a resumption and continues
        // from its saved label, ignoring the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.autoPrintOrder.autoPrint(null, this);
    }
}
