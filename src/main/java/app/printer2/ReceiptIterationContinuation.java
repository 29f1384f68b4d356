/*
 * Saved state of a suspended static printTotals call: the receipt, a loop index and an iterator,
 * so a loop can resume mid-way.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Continuation state for GoojprtPrintService.printTotals.
public final class ReceiptIterationContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Receipt receipt;
    public int index;
    /**
     * Kept so that after resuming the loop continues from its current element.
     */
    public java.util.Iterator iterator;
    public final GoojprtPrintService owner;

    public ReceiptIterationContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Static call with the owner passed explicitly and a null receipt; resumption depends on
        // the fields saved here.
        return GoojprtPrintService.printTotals(owner, null, this);
    }
}
