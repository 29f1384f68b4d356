/*
 * Resumes CustomerBalanceService.getBalance and has no extra fields. invokeSuspend stores the
 * resume value, sets the high bit of label, and returns the result for two nulls and itself
 * directly.
 */
package app.balance;

import continuations.ContinuationImpl;

public final class ValueStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;

    public ValueStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.getBalance(null, null, this);
    }
}
