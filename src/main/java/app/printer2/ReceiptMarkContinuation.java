/*
 * Saved locals of a suspended printReceiptHeader call: two printer-service references, text, the
 * receipt and a print-service reference.
 */
package app.printer2;

import alps.printer.AlpsPrintService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import posprinter.PosPrinterService;

// Continuation state for AlpsPrintService.printReceiptHeader.
public final class ReceiptMarkContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public PosPrinterService handle;
    public String text;
    public PosPrinterService helper;
    public Receipt receipt;
    /**
     * A local saved during the call, separate from the owner fixed at construction and used to
     * re-enter.
     */
    public alps.printer.AlpsPrintService printer;
    public final AlpsPrintService owner;

    public ReceiptMarkContinuation(AlpsPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters with null arguments; the fields above carry the call's state across
        // suspension.
        return owner.printReceiptHeader(null, null, null, this);
    }
}
