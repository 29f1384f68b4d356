/*
 * Resumption frame for AutoPrintOrder.autoPrint: each resume stores its value here and calls
 * autoPrint with this frame.
 */
package app.pos.ui;

import al.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class StepThreeContinuation extends ContinuationImpl {

    public final AutoPrintOrder autoPrintOrder;
    public Object result;
    public int label;
    public StepThreeContinuation(final AutoPrintOrder autoPrintOrder, final Continuation continuation) {
        super(continuation);
        this.autoPrintOrder = autoPrintOrder;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, so autoPrint picks up at the saved label and takes
        // its state from this frame, not from the null argument.
        this.label |= Integer.MIN_VALUE;
        return this.autoPrintOrder.autoPrint(null, this);
    }
}
