/*
 * Suspension state for TaxCodeResolver.resolveTaxForHsCode, keeping the date, name and item list
 * between suspension points. On resume it stores the result, sets the sign bit of label and
 * re-enters the resolver with itself.
 */
package app.fiscal3;

import continuations.Continuation;

import java.util.Date;
import java.util.List;

public final class ItemsContinuation extends Continuation {
    public Date date;
    public String name;
    public final TaxCodeResolver owner;
    public Object result;
    public List items;
    public int label;

    public ItemsContinuation(TaxCodeResolver taxCodeResolver, Continuation continuation) {
        super(continuation);
        this.owner = taxCodeResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveTaxForHsCode(null, null, this);
    }
}
