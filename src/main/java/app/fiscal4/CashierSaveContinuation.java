/*
 * Resumes CashierService.toggleStatus after a suspension, feeding it the stored result and this
 * state object.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.Cashier;

/**
 * Holds the original and updated cashier across suspensions of CashierService.toggleStatus.
 */
public final class CashierSaveContinuation extends al.c_2 {
    public Cashier cashier;
    public Cashier updatedCashier;
    public Object result;
    public int label;
    public final CashierService cashierService;

    public CashierSaveContinuation(CashierService cashierService, al.c_2 completion) {
        super(completion);
        this.cashierService = cashierService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // result and the flagged label are written first because toggleStatus reads both on
        // re-entry.
        Object outcome = this.cashierService.toggleStatus(null, this);
        // Only the COROUTINE_SUSPENDED marker skips uk.o_2.box.
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
