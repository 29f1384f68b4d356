/*
 * Holds the suspended state of ConfigViewModel.updateLastAttemptInfo: the resumed result, a label,
 * and a saved Date. When resumed, it sets the top bit of label and re-enters that method with
 * itself.
 */
package app.config2;

import java.util.Date;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadDateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Date lastDate;
    public final ConfigViewModel owner;

    public LoadDateContinuation(ConfigViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateLastAttemptInfo(this);
    }
}
