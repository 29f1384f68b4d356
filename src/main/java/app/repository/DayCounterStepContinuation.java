/*
 * Holds the paused progress of FiscalCounterRepository.loadCounters so the load can continue after
 * each asynchronous step completes.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DayCounterStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final FiscalCounterRepository owner;

    public DayCounterStepContinuation(FiscalCounterRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The delivered value is stored and label's top bit is set, so loadCounters treats this
        // call as a resumption.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadCounters(0, this);
    }
}
