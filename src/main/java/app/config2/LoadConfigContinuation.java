/*
 * Holds the suspended state of ConfigViewModel.updateAutoCloseStatus: the resumed result, a label,
 * and a MutableStateFlow saved between steps. When resumed, it re-enters that method with itself
 * as the continuation.
 */
package app.config2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LoadConfigContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MutableStateFlow resultLiveData;
    public final ConfigViewModel owner;

    public LoadConfigContinuation(ConfigViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label before passing this object back to updateAutoCloseStatus.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateAutoCloseStatus(this);
    }
}
