/*
 * Resumes CustomerBalanceService.nextAdjustmentReference and keeps one string between calls.
 * invokeSuspend stores the resume value, sets the high bit of label, and returns the call's result
 * unwrapped.
 */
package app.balance;

import continuations.ContinuationImpl;

public final class TokenStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;
    public String L$0;

    public TokenStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.nextAdjustmentReference(this);
    }
}
