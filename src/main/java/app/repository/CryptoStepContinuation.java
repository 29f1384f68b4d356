/*
 * Carries the paused state of CoroutineActionHandler.refreshSubscriptions, letting the refresh
 * resume from its recorded step once an awaited operation returns.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.gallery.callbacks.CoroutineActionHandler;

public final class CryptoStepContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final CoroutineActionHandler owner;

    public CryptoStepContinuation(CoroutineActionHandler owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the incoming value and sets the high bit of label so the owner sees a resumption,
        // then calls back into refreshSubscriptions with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.refreshSubscriptions(null, this);
    }
}
