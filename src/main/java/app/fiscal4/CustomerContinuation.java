/*
 * Resume state for HandleAuthenticationUseCase.authenticate. Only label and the delivered result
 * live here, so that method keeps no other locals in this object across a suspension.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class CustomerContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HandleAuthenticationUseCase service;

    public CustomerContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.service.authenticate(this);
    }
}
