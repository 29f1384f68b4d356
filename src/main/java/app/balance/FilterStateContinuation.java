/*
 * Resumes CustomerBalanceService.adjustBalance. invokeSuspend saves the resume value, sets the
 * high bit of label, and calls adjustBalance with four null arguments and itself. A
 * COROUTINE_SUSPENDED result is passed back unchanged, and anything else is wrapped by Result.box.
 */
package app.balance;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import stdlib.Result;

public final class FilterStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;

    public FilterStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        Object result = this.this$0.adjustBalance(null, null, null, null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Result.box(result);
    }
}
