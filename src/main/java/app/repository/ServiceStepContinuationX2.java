/*
 * Preserves the progress of PreferencesStore.loadHistory across suspensions, so the history load
 * continues from where it paused.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStepContinuationX2 extends ContinuationImpl {
    public int label;
    public Object result;

    public final PreferencesStore owner;

    public ServiceStepContinuationX2(PreferencesStore owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value is stored and label's top bit is set, marking this call as a resumption for
        // loadHistory.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadHistory(this);
    }
}
