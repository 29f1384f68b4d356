/*
 * Resume state for TaxJobRunner.run. invokeSuspend calls it with this object, passes the suspended
 * marker up unchanged, and wraps any other value with Result.box so the caller receives a boxed
 * Result.
 */
package app.fiscal4;

import al.ContinuationImpl;

import tj.TaxJobRunner;

import uk.Result;

import zk.CoroutineSingletons;

public final class TaxJobContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final TaxJobRunner taxJobRunner;

    public TaxJobContinuation(TaxJobRunner taxJobRunner, ContinuationImpl continuation) {
        super(continuation);
        this.taxJobRunner = taxJobRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objRun = this.taxJobRunner.run(this);
        return objRun == CoroutineSingletons.COROUTINE_SUSPENDED ? objRun : Result.box(objRun);
    }
}
