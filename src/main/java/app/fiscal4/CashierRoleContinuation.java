/*
 * Resumes CashierService.updateCashier by re-entering it with this object, after recording the
 * value it was resumed with.
 */
package app.fiscal4;

import net.lorsavia.zw.wiiva.domain.model.Cashier;
import net.lorsavia.zw.wiiva.domain.model.CashierRole;

/**
 * Keeps the cashier and role from before and after the update, plus two texts, across suspensions
 * of CashierService.updateCashier.
 */
public final class CashierRoleContinuation extends al.c_2 {
    public Object result;
    /**
     * Step counter of updateCashier; invokeSuspend sets its sign bit before re-entry to mark a
     * resume.
     */
    public int label;
    public Cashier cashier;
    public CashierRole role;
    public Cashier updatedCashier;
    public CashierRole newRole;
    public String firstText;
    public String secondText;
    public final CashierService cashierService;

    public CashierRoleContinuation(CashierService cashierService, al.c_2 completion) {
        super(completion);
        this.cashierService = cashierService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.cashierService.updateCashier(null, null, null, null, this);
        // A suspension is passed up unchanged, so the caller suspends too; a finished outcome goes
        // through uk.o_2.box.
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
