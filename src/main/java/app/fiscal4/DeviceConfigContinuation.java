/*
 * Resume state for FormState.loadState. invokeSuspend calls it with a null and this object,
 * returns the suspended marker as it is, and wraps any other value with Result.box so the caller
 * receives a boxed Result.
 */
package app.fiscal4;

import al.ContinuationImpl;

import app.broadcast.FormState;

import uk.Result;

import zk.CoroutineSingletons;

public final class DeviceConfigContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FormState deviceService;

    public DeviceConfigContinuation(FormState formState, ContinuationImpl continuation) {
        super(continuation);
        this.deviceService = formState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLoadState = this.deviceService.loadState(null, this);
        return objLoadState == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadState : Result.box(objLoadState);
    }
}
