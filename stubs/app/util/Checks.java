// app.util.Checks: dagger.hilt.internal.Preconditions; checkState(expression, message) keeps its
// name.
package app.util;

import dagger.hilt.internal.Preconditions;

public final class Checks {
    private Checks() {}

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
