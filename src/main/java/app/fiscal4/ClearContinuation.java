/*
 * Keeps a text value and the step label of CashierService.clear while that call is suspended.
 */
package app.fiscal4;

public final class ClearContinuation extends al.c_2 {
    public Object result;
    public int label;
    public String text;
    public final CashierService cashierService;

    public ClearContinuation(CashierService cashierService, al.c_2 completion) {
        super(completion);
        this.cashierService = cashierService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters clear with this object; a suspension marker returned here is propagated,
        // anything else is passed through uk.o_2.box.
        Object outcome = this.cashierService.clear(null, this);
        return outcome == zk.a_2.COROUTINE_SUSPENDED ? outcome : uk.o_2.box(outcome);
    }
}
