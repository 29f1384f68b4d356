/*
 * Resumes CustomerBalanceService.findOrCreateAccount, with fields for five strings, two objects,
 * an AccountEntity and a long. invokeSuspend stores the resume value, sets the high bit of label,
 * and returns the method's result for five nulls and itself, without Result.box.
 */
package app.balance;

import app.db.entity.AccountEntity;

import continuations.ContinuationImpl;

public final class SummaryStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;
    public String L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public Object L$5;
    public Object L$6;
    public AccountEntity L$7;
    public long J$0;

    public SummaryStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.findOrCreateAccount(null, null, null, null, null, this);
    }
}
