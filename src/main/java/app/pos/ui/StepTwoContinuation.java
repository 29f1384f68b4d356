/*
 * Resumption frame for AutoPrintOrder.autoPrint; resuming saves the incoming value and hands this
 * frame back to autoPrint.
 */
package app.pos.ui;

import al.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** @noinspection ALL*/
public final class StepTwoContinuation extends ContinuationImpl {

    public final AutoPrintOrder autoPrintOrder;
    public Object result;
    public int label;
    public StepTwoContinuation(final AutoPrintOrder autoPrintOrder, final Continuation continuation) {
        super(continuation);
        this.autoPrintOrder = autoPrintOrder;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        // Because the sign bit is set, autoPrint treats the call as continuing suspended work and
        // reuses this frame instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.autoPrintOrder.autoPrint(null, this);
    }
}
