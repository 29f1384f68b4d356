/*
 * Holds the suspended state of SupabaseUserRepository.isMemberOfOrganization so that the
 * membership check can pick up again after an asynchronous step finishes.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigStepContinuationQ5 extends ContinuationImpl {
    public int label;
    public Object result;

    public final SupabaseUserRepository owner;

    public ConfigStepContinuationQ5(SupabaseUserRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the delivered value and sets label's sign bit to mark a resumption before
        // re-entering the owner's method.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isMemberOfOrganization(null, this);
    }
}
