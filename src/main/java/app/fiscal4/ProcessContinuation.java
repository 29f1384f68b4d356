/*
 * Resume state for ServiceDelegate.getCustomerBalance. invokeSuspend calls it with two nulls and
 * this object, returns the suspended marker as it is and otherwise boxes the value with
 * Result.box.
 */
package app.fiscal4;

import al.ContinuationImpl;

import app.callbacks.ServiceDelegate;

import uk.Result;

import zk.CoroutineSingletons;

public final class ProcessContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ServiceDelegate syncCoordinator;

    public ProcessContinuation(ServiceDelegate serviceDelegate, ContinuationImpl continuation) {
        super(continuation);
        this.syncCoordinator = serviceDelegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so a label of 3 becomes -2147483645 with its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object objGetCustomerBalance = this.syncCoordinator.getCustomerBalance(null, null, this);
        return objGetCustomerBalance == CoroutineSingletons.COROUTINE_SUSPENDED ? objGetCustomerBalance : Result.box(objGetCustomerBalance);
    }
}
