/*
 * Resumption frame for AutoPrintOrder.autoPrint that stores the value it is resumed with and
 * re-enters autoPrint with itself.
 */
package app.pos.ui;

import al.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class StepOneContinuation extends ContinuationImpl {

    public final AutoPrintOrder autoPrintOrder;
    public Object result;
    public int label;
    public StepOneContinuation(final AutoPrintOrder autoPrintOrder, final Continuation continuation) {
        super(continuation);
        this.autoPrintOrder = autoPrintOrder;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Flagging the label's sign bit tells autoPrint to reuse this frame and its saved progress
        // rather than wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        return this.autoPrintOrder.autoPrint(null, this);
    }
}
