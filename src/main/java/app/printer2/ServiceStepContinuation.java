/*
 * Resume holder for prepare on the owning print service, also keeping a printer connection helper
 * so that the call can use it again after resuming.
 */
package app.printer2;

import alps.printer.AlpsPrintService;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import posprinter.PosPrinterConnection;

// Continuation state for AlpsPrintService.prepare.
public final class ServiceStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Kept across suspension so the resumed call works with the connection it already obtained.
     */
    public PosPrinterConnection helper;
    public final AlpsPrintService owner;

    public ServiceStepContinuation(AlpsPrintService owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.prepare(this);
        // Suspension marker passes through unchanged; any other result is passed to uk.o_2.box
        // before returning.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : uk.o_2.box(result);
    }
}
