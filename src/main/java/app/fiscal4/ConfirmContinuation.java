/*
 * Resume state for LoadTaxRatesUseCase.loadTaxRates. Two flags and a number hold its locals while
 * it is suspended, and invokeSuspend calls that method with this object as its only argument.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class ConfirmContinuation extends ContinuationImpl {
    public int label;
    public boolean secondFlag;
    public Integer number;
    public Object result;
    public boolean firstFlag;
    public final LoadTaxRatesUseCase service;

    public ConfirmContinuation(LoadTaxRatesUseCase loadTaxRatesUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = loadTaxRatesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.loadTaxRates(this);
    }
}
