/*
 * Keeps a date and two counters of OpenFiscalDayUseCase.execute across a suspension, resuming
 * execute through invokeSuspend.
 */
package app.fiscal4;

import java.util.Date;

public final class DateContinuation extends al.c_2 {
    public Date date;
    public Object result;
    public int label;
    public int index;
    public int count;
    public final OpenFiscalDayUseCase openFiscalDayUseCase;

    public DateContinuation(OpenFiscalDayUseCase openFiscalDayUseCase, al.c_2 completion) {
        super(completion);
        this.openFiscalDayUseCase = openFiscalDayUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // execute's return goes straight back to the caller with no boxing step.
        return this.openFiscalDayUseCase.execute(this);
    }
}
