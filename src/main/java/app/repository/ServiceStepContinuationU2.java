/*
 * Holds the progress of PreferencesStore.loadReport between suspensions so that the report load
 * resumes at its recorded step.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStepContinuationU2 extends ContinuationImpl {
    public int label;
    public Object result;

    public final PreferencesStore owner;

    public ServiceStepContinuationU2(PreferencesStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the incoming value and sets label's top bit to mark a resumption before loadReport
        // runs again.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadReport(this);
    }
}
