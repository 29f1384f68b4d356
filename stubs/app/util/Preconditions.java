// app.util.Preconditions: dagger.hilt.internal.Preconditions; checkState(expression, message)
// keeps its name.
package app.util;

public final class Preconditions {
    private Preconditions() {}

    public static void checkState(boolean expression, String message, Object... args) {
        dagger.hilt.internal.Preconditions.checkState(expression, message, args);
    }
}
