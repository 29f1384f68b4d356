/*
 * Keeps the suspension state of SubmitCreditNoteLambda.submitCreditNote. On resume it stores the
 * result and calls submitCreditNote again with null and itself, leaving label to tell the callee
 * where to continue.
 */
package app.receipt4;

import app.certificates.Success;
import kotlin.coroutines.Continuation;

public final class ReceiptContinuation extends al.c_2 {
    public Success L$0;
    public int label;
    public final SubmitCreditNoteLambda owner;
    public Object result;

    public ReceiptContinuation(SubmitCreditNoteLambda submitCreditNoteLambda, Continuation continuation) {
        super(continuation);
        this.owner = submitCreditNoteLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result and flag the resumption before re-entering the suspend function.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.submitCreditNote(null, this);
    }
}
