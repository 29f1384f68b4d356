/*
 * Resume state for MultiModeHolder.fetchDeviceConfig, which invokeSuspend calls with false and
 * this object. The two flags and number hold that method's locals while it waits.
 */
package app.fiscal4;

import al.ContinuationImpl;

import app.dispatch3.MultiModeHolder;

public final class CashierStatusContinuation extends ContinuationImpl {
    public int label;
    public boolean secondFlag;
    public Integer number;
    public Object result;
    public boolean firstFlag;
    public final MultiModeHolder sessionService;

    public CashierStatusContinuation(MultiModeHolder multiModeHolder, ContinuationImpl continuation) {
        super(continuation);
        this.sessionService = multiModeHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a label of 1 becomes -2147483647 and its low bits survive.
        this.label |= Integer.MIN_VALUE;
        return this.sessionService.fetchDeviceConfig(false, this);
    }
}
