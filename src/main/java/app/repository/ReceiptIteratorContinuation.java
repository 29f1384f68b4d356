/*
 * Keeps the loop state of FiscalCounterRepository.updateReceiptCounters across suspensions, so
 * that updating counters for a receipt can resume at the same element.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;
import net.lorsavia.zw.wiiva.domain.model.prinezo.FiscalDayCounter;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

/**
 * Continuation state for FiscalCounterRepository.updateReceiptCounters.
 */
public final class ReceiptIteratorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Receipt receipt;
    /**
     * Together with count and iterator, these fields track the position in the loop while the
     * update is suspended.
     */
    public int index;
    public int count;
    public Iterator iterator;
    /**
     * Day counter being updated when the method suspended.
     */
    public FiscalDayCounter dayCounter;

    public final FiscalCounterRepository owner;

    public ReceiptIteratorContinuation(FiscalCounterRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The delivered value is stored and label's top bit is set, marking a resumption before
        // updateReceiptCounters is re-entered.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateReceiptCounters(null, this);
    }
}
