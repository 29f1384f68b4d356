/*
 * Saved suspension state for TaxCodeResolver.resolveTaxForDate, keeping the date across a
 * suspension. On resume it stores the result, sets the sign bit of label and re-enters the
 * resolver with itself.
 */
package app.fiscal3;

import continuations.Continuation;

import java.util.Date;

public final class DateContinuation extends Continuation {
    public Date date;
    public final TaxCodeResolver owner;
    public Object result;
    public int label;

    public DateContinuation(TaxCodeResolver taxCodeResolver, Continuation continuation) {
        super(continuation);
        this.owner = taxCodeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveTaxForDate(null, this);
    }
}
