/*
 * Saved state of a suspended printReceiptLines call; the iterator, current line, count and index
 * let a loop over receipt lines carry on after resuming.
 */
package app.printer2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.ReceiptLine;

// Continuation state for GoojprtPrintService.printReceiptLines.
public final class LineIterationContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public Receipt receipt;
    public ReceiptLine line;
    public int count;
    public int index;
    /**
     * Raw Iterator kept across suspension so the loop resumes at the same position instead of
     * starting over.
     */
    public java.util.Iterator iterator;
    public final GoojprtPrintService owner;

    public LineIterationContinuation(GoojprtPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with a null receipt; the fields above hold what the loop needs.
        return owner.printReceiptLines(null, this);
    }
}
