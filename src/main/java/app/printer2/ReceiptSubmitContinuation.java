/*
 * Holds the connection helper, receipt and device config of a suspended submitReceipt call. The
 * constructor takes the caller's continuation as completion; invokeSuspend records the value it is
 * resumed with in result and re-enters the call.
 */
package app.printer2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;
import net.lorsavia.zw.wiiva.domain.model.prinezo.PrinezoDeviceConfig;
import posprinter.PosPrinterConnection;

// Continuation state for AlpsPrintService.submitReceipt.
public final class ReceiptSubmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Connection kept across the suspension so the call goes on using the same connection.
     */
    public PosPrinterConnection helper;
    public Receipt receipt;
    public PrinezoDeviceConfig config;
    public final alps.printer.AlpsPrintService printer;

    public ReceiptSubmitContinuation(alps.printer.AlpsPrintService printer, ContinuationImpl completion) {
        super(completion);
        this.printer = printer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = printer.submitReceipt(null, null, null, this);
        // COROUTINE_SUSPENDED passes through so the caller suspends too; any other result is
        // passed through uk.o_2.box before it is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : uk.o_2.box(result);
    }
}
