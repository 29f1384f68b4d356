/*
 * Function that takes no arguments and whose invoke throws a NullPointerException on every call,
 * because throw null does so.
 */
package app.value;

import kotlin.jvm.functions.Function0;

public final class ThrowingAction implements Function0 {
    @Override
    public final Object invoke() {
        throw null;
    }
}
