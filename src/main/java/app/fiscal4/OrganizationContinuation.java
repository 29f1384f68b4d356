/*
 * Resume state for HandleAuthenticationUseCase.createOrganization. The organization, a number and
 * an untyped value hold its locals across suspension, and invokeSuspend calls it with two nulls
 * and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.Organization;

import uk.Result;

import zk.CoroutineSingletons;

public final class OrganizationContinuation extends ContinuationImpl {
    public int label;
    public Object value;
    public int number;
    public Object result;
    public Organization organization;
    public final HandleAuthenticationUseCase service;

    public OrganizationContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit turns a label of 2 into -2147483646; the low bits still give 2.
        this.label |= Integer.MIN_VALUE;
        Object objCreateOrganization = this.service.createOrganization(null, null, this);
        // Only the suspended marker passes through unwrapped; a completed value is boxed with
        // Result.box before it is returned.
        return objCreateOrganization == CoroutineSingletons.COROUTINE_SUSPENDED ? objCreateOrganization : Result.box(objCreateOrganization);
    }
}
