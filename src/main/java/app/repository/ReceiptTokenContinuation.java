/*
 * Keeps the progress of SupabaseBillingRepository.fetchSubscriptions between suspensions, along
 * with a token string held across the wait.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiptTokenContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String token;

    public final SupabaseBillingRepository owner;

    public ReceiptTokenContinuation(SupabaseBillingRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and raises label's top bit so fetchSubscriptions treats the
        // call as a resumption.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchSubscriptions(this);
    }
}
