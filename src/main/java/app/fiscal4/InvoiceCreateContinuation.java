/*
 * Resume state for HandleAuthenticationUseCase.ensureDeviceRegistered. Three texts, a number and a
 * flag keep its locals while it is suspended. invokeSuspend calls it with a null and this object,
 * passes the suspended marker straight up and boxes any other value with Result.box.
 */
package app.fiscal4;

import al.ContinuationImpl;

import uk.Result;

import zk.CoroutineSingletons;

public final class InvoiceCreateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String secondText;
    public Integer number;
    public String thirdText;
    public boolean flag;
    public String firstText;
    public final HandleAuthenticationUseCase service;

    public InvoiceCreateContinuation(HandleAuthenticationUseCase handleAuthenticationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.service = handleAuthenticationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so a label of 2 becomes -2147483646 while the low bits keep 2.
        this.label |= Integer.MIN_VALUE;
        Object objEnsureDeviceRegistered = this.service.ensureDeviceRegistered(null, this);
        return objEnsureDeviceRegistered == CoroutineSingletons.COROUTINE_SUSPENDED ? objEnsureDeviceRegistered : Result.box(objEnsureDeviceRegistered);
    }
}
