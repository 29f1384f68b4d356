/*
 * Suspended state of OpenFiscalDayUseCase.syncGlobalNo, keeping three int counters between
 * resumes.
 */
package app.fiscal4;

public final class CounterContinuation extends al.c_2 {
    public int label;
    public int index;
    public int count;
    public int offset;
    public Object result;
    public final OpenFiscalDayUseCase openFiscalDayUseCase;

    public CounterContinuation(OpenFiscalDayUseCase openFiscalDayUseCase, al.c_2 completion) {
        super(completion);
        this.openFiscalDayUseCase = openFiscalDayUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // syncGlobalNo is static, so the use case instance is passed as its first argument along
        // with this state.
        return OpenFiscalDayUseCase.syncGlobalNo(this.openFiscalDayUseCase, 0, this);
    }
}
