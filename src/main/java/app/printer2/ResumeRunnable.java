/*
 * Wraps a resume of a CancellableContinuation in a Runnable, so any code that runs Runnables can
 * wake the waiting coroutine with Unit.
 */
package app.printer2;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

// Resumes a suspended coroutine with Unit; both kinds behave the same.
public final class ResumeRunnable implements Runnable {
    public final int kind;
    /**
     * A continuation may be resumed only once, so each instance should run only once.
     */
    public final CancellableContinuation continuation;

    public ResumeRunnable(CancellableContinuation continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                continuation.resumeWith(Unit.INSTANCE);
                break;
            default:
                continuation.resumeWith(Unit.INSTANCE);
                break;
        }
    }
}
