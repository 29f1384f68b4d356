/*
 * Holds the suspended state of PushNotificationRepository.subscribeToTopic, with a token string
 * kept across the wait so the subscription can continue at its saved step.
 */
package app.repository;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@SuppressWarnings("UnusedFields")
public final class TokenStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String token;

    public final PushNotificationRepository owner;

    public TokenStepContinuation(PushNotificationRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the delivered value and sets label's sign bit to mark a resumption, then calls
        // subscribeToTopic with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object res =  owner.subscribeToTopic(null, this);
        // A still-pending marker goes back to the resumer untouched; only a completed value is
        // passed to uk.o_2.box.
        if(res == CoroutineSingletons.COROUTINE_SUSPENDED) return res;
        return uk.o_2.box(res);
    }
}
