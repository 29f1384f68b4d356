/*
 * Resume state for CashierService.login. The cashier, flag and text fields carry its locals across
 * a suspension, and invokeSuspend calls login with two nulls and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import net.lorsavia.zw.wiiva.domain.model.Cashier;

import uk.Result;

import zk.CoroutineSingletons;

public final class CashierLookupContinuation extends ContinuationImpl {
    public int label;
    public Cashier cashier;
    public boolean flag;
    public Object result;
    public String text;
    public final CashierService service;

    public CashierLookupContinuation(CashierService cashierService, ContinuationImpl continuation) {
        super(continuation);
        this.service = cashierService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLogin = this.service.login(null, null, this);
        // The suspended marker goes back unchanged so the caller suspends too; any finished value
        // is wrapped with Result.box before it is returned.
        return objLogin == CoroutineSingletons.COROUTINE_SUSPENDED ? objLogin : Result.box(objLogin);
    }
}
