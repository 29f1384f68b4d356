/*
 * Saved receipt, device config and printer helper of a suspended printVerificationFooter call, so
 * that the call can continue with the same helper once it resumes.
 */
package app.printer2;

import alps.printer.AlpsPrintService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;
import posprinter.PosPrinterService;

// Continuation state for AlpsPrintService.printVerificationFooter.
public final class ReceiptLookupContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Helper reference kept across the suspension so the same helper instance is used after
     * resuming.
     */
    public PosPrinterService helper;
    public Receipt receipt;
    public PrinezoDeviceConfig config;
    public final AlpsPrintService printer;

    public ReceiptLookupContinuation(AlpsPrintService printer, ContinuationImpl completion) {
        super(completion);
        this.printer = printer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null; only this object brings state back into the call.
        return printer.printVerificationFooter(null, null, null, this);
    }
}
