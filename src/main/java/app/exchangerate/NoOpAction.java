/*
 * A Function0 that does nothing and returns Unit. Callers can share the single INSTANCE instead of
 * creating their own.
 */
package app.exchangerate;

import kotlin.jvm.functions.Function0;

import stdlib.Unit;

public final class NoOpAction implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
