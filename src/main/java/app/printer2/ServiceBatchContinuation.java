/*
 * Saved state of a suspended printHeader call, holding string rows, two string tables, a count and
 * an index, so that a loop over rows can resume mid-way.
 */
package app.printer2;

import app.printer.ReceiptPrinter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

// Continuation state for ReceiptPrinter.printHeader.
public final class ServiceBatchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public String[] line;
    public Receipt receipt;
    public int count;
    public int index;
    /**
     * Two two-dimensional tables kept across suspension, along with the current row and line, so
     * the loop keeps its position.
     */
    public String[][] matrix;
    public String[][] table;
    public String[] row;
    public final ReceiptPrinter service;

    public ServiceBatchContinuation(ReceiptPrinter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null arguments; only the fields above bring state back.
        return service.printHeader(null, null, this);
    }
}
