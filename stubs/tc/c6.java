package tc;

/**
 * Stands for kotlin.ResultKt (tc.c6 in the obfuscated tree, also homed as app.printsync.c6):
 * i(result) = throwOnFailure(result), the check with which a resumed state machine rethrows the
 * failure it was resumed with.
 */
public class c6 {
    protected c6() {
    }

    public static void i(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
