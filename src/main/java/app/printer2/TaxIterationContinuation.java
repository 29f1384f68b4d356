/*
 * Saved state of a suspended static printTaxSummary call: the receipt, current tax, iterator,
 * index, bits and code let a loop over taxes resume mid-way.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptTax;

// Continuation state for GoojprtPrintService.printTaxSummary.
public final class TaxIterationContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public int index;
    /**
     * An int of bits kept alongside the index, so it has the same value after resuming.
     */
    public int bits;
    public Receipt receipt;
    public ReceiptTax tax;
    public java.util.Iterator iterator;
    public String code;
    public final GoojprtPrintService owner;

    public TaxIterationContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Static call with the owner passed explicitly and a null receipt; only this object brings
        // the loop's state back.
        return GoojprtPrintService.printTaxSummary(owner, null, this);
    }
}
