/*
 * Saved suspension state for CurrencyConverter.convert, keeping the amount across suspension
 * points. On resume it records the result, sets the sign bit of label and calls convert again with
 * this continuation.
 */
package app.fiscal3;

import continuations.Continuation;

import java.math.BigDecimal;

public final class ExtractionContinuation extends Continuation {
    public BigDecimal amount;
    public Object result;
    public final CurrencyConverter stateMachine;
    public int label;

    public ExtractionContinuation(CurrencyConverter currencyConverter, Continuation continuation) {
        super(continuation);
        this.stateMachine = currencyConverter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.convert(null, null, null, 0L, this);
    }
}
