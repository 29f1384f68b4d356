/*
 * Suspension state for TaxCodeResolver.loadApplicableTaxes with no saved locals. On resume it
 * records the result, sets the sign bit of label and re-enters the method with itself.
 */
package app.fiscal3;

import continuations.Continuation;

public final class OwnerContinuation extends Continuation {
    public final TaxCodeResolver owner;
    public Object result;
    public int label;

    public OwnerContinuation(TaxCodeResolver taxCodeResolver, Continuation continuation) {
        super(continuation);
        this.owner = taxCodeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadApplicableTaxes(this);
    }
}
