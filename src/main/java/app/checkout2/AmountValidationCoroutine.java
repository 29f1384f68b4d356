/*
 * Checks the typed payment amount against the remaining balance and writes an error message to
 * $errorState, or null when the input is acceptable. Kotlin's coroutine machinery calls create to
 * build a fresh instance for a scope and then invokeSuspend, which does all the work without
 * suspending.
 */
package app.checkout2;

import java.util.Arrays;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AmountValidationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $inputState;
    public final double $remaining;
    public final MutableState $errorState;

    public AmountValidationCoroutine(MutableState $inputState, double $remaining, MutableState $errorState, Continuation completion) {
        super(2, completion);
        this.$inputState = $inputState;
        this.$remaining = $remaining;
        this.$errorState = $errorState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is not kept. Each new instance carries the same input state,
        // remaining balance and error state.
        double remaining = this.$remaining;
        MutableState errorState = this.$errorState;
        return new AmountValidationCoroutine(this.$inputState, remaining, errorState, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AmountValidationCoroutine coroutine = (AmountValidationCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        tc.c6.i($result);
        String input = (String) this.$inputState.getValue();
        String error;
        // An empty field clears the error instead of flagging it, so a message appears only once
        // something has been typed.
        if (input.length() != 0) {
            Double amount = fo.v_2.h(input);
            if (amount == null) {
                error = "Please enter a valid amount";
            } else if (amount <= 0.0d) {
                error = "Amount must be greater than zero";
            } else {
                double amountValue = amount;
                double remaining = this.$remaining;
                // The test is strictly greater, so an amount equal to the remaining balance
                // passes. With remaining 50.0, an input of 60 fails and the message shows the
                // balance formatted with %.2f, for example 50.00.
                if (amountValue > remaining) {
                    error = s8.s_2.g("Amount cannot exceed remaining amount (",
                            String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(remaining)}, 1)), ")");
                } else {
                    error = null;
                }
            }
        } else {
            error = null;
        }
        this.$errorState.setValue(error);
        return Unit.INSTANCE;
    }
}
