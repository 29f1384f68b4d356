/*
 * Resume holder for ReceiptPrinter.prepare; only label and result are kept, so that call saves no
 * locals here.
 */
package app.printer2;

import app.printer.ReceiptPrinter;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for ReceiptPrinter.prepare.
public final class ServiceCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ReceiptPrinter service;

    public ServiceCallContinuation(ReceiptPrinter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = service.prepare(this);
        // The suspension marker is returned unchanged so the caller suspends as well; any other
        // value goes through uk.o_2.box.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : uk.o_2.box(result);
    }
}
