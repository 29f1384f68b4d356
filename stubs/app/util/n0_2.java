// app.util.n0_2: dagger.hilt.internal.Preconditions; a(expression, message) is
// checkState(expression, message).
package app.util;

import dagger.hilt.internal.Preconditions;

public final class n0_2 {
    private n0_2() {}

    public static void a(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
