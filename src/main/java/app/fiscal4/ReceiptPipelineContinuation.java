package app.fiscal4;

import al.ContinuationImpl;

import com.google.android.gms.internal.ads.tg_2;

import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

/**
 * Resume state for the static tg_2.a. The receipts, request, text, numbers and flags hold its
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
    public final tg_2 pipeline;

    public ReceiptPipelineContinuation(tg_2 pipeline, ContinuationImpl continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so tg_2.a reads these fields instead of its null arguments.
        this.label |= Integer.MIN_VALUE;
        return tg_2.a(this.pipeline, null, null, this);
    }
}
