/*
 * Resumes CashierService.createCashier by passing itself back in, with the resumed value stored in
 * result first.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.Cashier;

/**
 * Suspension state for CashierService.createCashier; the cashier is kept across the suspension
 * point.
 */
public final class CashierLookupContinuation2 extends al.c_2 {
    public Cashier cashier;
    public Object result;
    public int label;
    public final CashierService cashierService;

    public CashierLookupContinuation2(CashierService cashierService, al.c_2 completion) {
        super(completion);
        this.cashierService = cashierService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the step number in the low bits
        // stays intact for createCashier to read.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.cashierService.createCashier(null, null, null, null, this);
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
