/*
 * State holder for CustomerBalanceService.getTransactionHistory. It has fields for strings, a
 * list, an account, an array list with an iterator, a transaction, decimal amounts and four int
 * counters. invokeSuspend records the resume value, sets the high bit of label, and calls
 * getTransactionHistory with 0, itself and null.
 */
package app.balance;

import app.db.entity.AccountEntity;
import app.db.entity.BalanceTransactionEntity;

import continuations.ContinuationImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DecimalStateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CustomerBalanceService this$0;
    public String L$0;
    public String L$1;
    public List L$2;
    public String L$3;
    public BigDecimal L$4;
    public AccountEntity L$5;
    public ArrayList L$6;
    public Iterator L$7;
    public BalanceTransactionEntity L$8;
    public BigDecimal L$9;
    public BigDecimal L$10;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;

    public DecimalStateContinuation(CustomerBalanceService service, ContinuationImpl cont) {
        super(cont);
        this.this$0 = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        // The result is returned as it comes back, with no suspension check and no Result.box
        // wrapping, unlike syncAll's continuation.
        return this.this$0.getTransactionHistory(0, this, null);
    }
}
