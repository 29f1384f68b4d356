/*
 * Resume state for HandleAuthenticationUseCase.resolveOrganizationAccess, whose string local
 * survives a suspension in text. invokeSuspend calls it with a null and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String text;
    public final HandleAuthenticationUseCase service;

    public ProductContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.resolveOrganizationAccess(null, this);
    }
}
