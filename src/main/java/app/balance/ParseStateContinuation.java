/*
 * Resumes CustomerBalanceService.addToOutbox and holds a receipt record, three strings, an
 * OutboxEntity and an int. invokeSuspend stores the resume value, sets the high bit of label, and
 * returns whatever addToOutbox returns for three nulls and itself, without Result.box.
 */
package app.balance;

import app.sync.OutboxEntity;
import app.sync.ReceiptRecord;

import continuations.ContinuationImpl;

public final class ParseStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;
    public ReceiptRecord L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public OutboxEntity L$4;
    public int I$0;

    public ParseStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.addToOutbox(null, null, null, this);
    }
}
