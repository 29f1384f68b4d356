/*
 * Resumes CustomerBalanceService.findOrCreateBalanceAccount, with fields for three strings, an
 * object, two BalanceAccountEntity values and a long. invokeSuspend records the resume value, sets
 * the high bit of label, and returns the method's result for three nulls and itself directly.
 */
package app.balance;

import app.db.entity.BalanceAccountEntity;

import continuations.ContinuationImpl;

public final class RangeStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;
    public String L$0;
    public String L$1;
    public String L$2;
    public Object L$3;
    public BalanceAccountEntity L$4;
    public BalanceAccountEntity L$5;
    public long J$0;

    public RangeStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.findOrCreateBalanceAccount(null, null, null, this);
    }
}
