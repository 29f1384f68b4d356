package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

/**
 * Resume state for the static CreateValidatedInvoiceUseCase.a. The receipts, request, text, numbers and flags hold its
 * locals across suspension.
 */
public final class ReceiptPipelineContinuation extends ContinuationImpl {
    public int secondNumber;
    public int thirdNumber;
    public int fourthNumber;
    public int fifthNumber;
    public int sixthNumber;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public Object result;
    public int label;
    public InvoiceRequest request;
    public String text;
    public Receipt secondReceipt;
    public int firstNumber;
    public Receipt firstReceipt;
    public final CreateValidatedInvoiceUseCase pipeline;

    public ReceiptPipelineContinuation(CreateValidatedInvoiceUseCase pipeline, ContinuationImpl continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so CreateValidatedInvoiceUseCase.a reads these fields instead of its null arguments.
        this.label |= Integer.MIN_VALUE;
        return CreateValidatedInvoiceUseCase.a(this.pipeline, null, null, this);
    }
}
