/*
 * Resume state for HandleAuthenticationUseCase.determineAuthenticationRoute. A number, a flag and
 * an untyped value hold its locals across suspension, and invokeSuspend passes only this object to
 * that method.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class InvoiceContinuation extends ContinuationImpl {
    public int label;
    public int number;
    public boolean flag;
    public Object result;
    public Object value;
    public final HandleAuthenticationUseCase service;

    public InvoiceContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.determineAuthenticationRoute(this);
    }
}
