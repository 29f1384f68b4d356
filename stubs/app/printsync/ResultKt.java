package app.printsync;

/** Stands for kotlin.ResultKt (app.printsync.ResultKt in the obfuscated tree). */
public final class ResultKt {
    private ResultKt() {
    }

    /** throwOnFailure(result). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
