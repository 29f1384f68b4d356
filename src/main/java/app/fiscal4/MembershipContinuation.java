/*
 * Resume state for HandleAuthenticationUseCase.validateManagerMembership. membership holds its
 * OrganizationMembership local across a suspension, and invokeSuspend calls the method with a null
 * and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.OrganizationMembership;

import uk.Result;

import zk.CoroutineSingletons;

public final class MembershipContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public OrganizationMembership membership;
    public final HandleAuthenticationUseCase service;

    public MembershipContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objValidateManagerMembership = this.service.validateManagerMembership(null, this);
        // A suspended marker is returned unchanged, so the caller suspends too; a finished value
        // is wrapped by Result.box so callers receive a boxed Result.
        return objValidateManagerMembership == CoroutineSingletons.COROUTINE_SUSPENDED ? objValidateManagerMembership : Result.box(objValidateManagerMembership);
    }
}
