/*
 * Resume state for OpenFiscalDayUseCase.execute, which keeps no locals here. invokeSuspend records
 * the result, sets the sign bit of label and calls execute with this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final OpenFiscalDayUseCase runner;

    public TaskContinuation(OpenFiscalDayUseCase openFiscalDayUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.runner = openFiscalDayUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.runner.execute(this);
    }
}
