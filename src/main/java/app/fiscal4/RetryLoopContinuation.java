/*
 * Resume state for LoadTaxRatesUseCase.loadApplicableTaxes. number keeps its int local while it is
 * suspended, and invokeSuspend calls it with 0 and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class RetryLoopContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public int number;
    public final LoadTaxRatesUseCase service;

    public RetryLoopContinuation(LoadTaxRatesUseCase loadTaxRatesUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = loadTaxRatesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.loadApplicableTaxes(0, this);
    }
}
