/*
 * Resume state for CreateValidatedInvoiceUseCase.f. An iterator, a number, three texts, a customer
 * and the invoice request keep that method's locals across suspension, and invokeSuspend calls f
 * with four nulls and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import java.util.Iterator;

import net.lorsavia.zw.wiiva.domain.model.Customer;

public final class CustomerSyncContinuation extends ContinuationImpl {
    /**
     * Keeping the iterator here lets a loop continue at its next element after a suspension
     * instead of starting over.
     */
    public Iterator iterator;
    public int number;
    public Object result;
    public int label;
    public String firstText;
    public String secondText;
    public String thirdText;
    public Customer customer;
    public InvoiceRequest request;
    public final CreateValidatedInvoiceUseCase pipeline;

    public CustomerSyncContinuation(CreateValidatedInvoiceUseCase pipeline, ContinuationImpl continuation) {
        super(continuation);
        this.pipeline = pipeline;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.pipeline.f(null, null, null, null, this);
    }
}
