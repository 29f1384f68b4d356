/*
 * Puts a default amount into an empty amount field when the coroutine runs, and leaves any text
 * the user has already entered untouched.
 */
package app.checkout2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DefaultAmountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double $amount;
    public final MutableState $textState$delegate;

    public DefaultAmountCoroutine(double $amount, MutableState $textState$delegate, Continuation completion) {
        super(2, completion);
        this.$amount = $amount;
        this.$textState$delegate = $textState$delegate;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is dropped; the new instance keeps the same amount and text state.
        return new DefaultAmountCoroutine(this.$amount, this.$textState$delegate, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        DefaultAmountCoroutine coroutine = (DefaultAmountCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        tc.c6.i($result);
        MutableState textState = this.$textState$delegate;
        // Prefill the amount only when nothing has been entered yet
        if (((String) textState.getValue()).length() == 0) {
            // String.valueOf gives Java's default double text, not a two-decimal figure. For
            // example, 25.0 is written as 25.0 and 1e7 as 1.0E7.
            textState.setValue(String.valueOf(this.$amount));
        }
        return Unit.INSTANCE;
    }
}
