package app.printsync;

/**
 * Stands for app.printsync.c6 of the obfuscated tree: the same class as tc.c6 (kotlin.ResultKt)
 * under another home. Its members are tc.c6's.
 */
public final class c6 extends tc.c6 {
    private c6() {
    }
}
