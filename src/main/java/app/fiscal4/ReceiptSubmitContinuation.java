/*
 * Resume state for CreateValidatedInvoiceUseCase.b, which keeps no locals here. invokeSuspend
 * records the result, sets the sign bit of label and calls b with this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class ReceiptSubmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CreateValidatedInvoiceUseCase submitter;

    public ReceiptSubmitContinuation(CreateValidatedInvoiceUseCase submitter, ContinuationImpl continuation) {
        super(continuation);
        this.submitter = submitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.submitter.b(this);
    }
}
