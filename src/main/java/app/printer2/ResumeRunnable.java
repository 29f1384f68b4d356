package app.printer2;

import kotlin.Unit;
import coroutines.h_2;

// Resumes a suspended coroutine with Unit; both kinds behave the same.
public final class ResumeRunnable implements Runnable {
    public final int kind;
    public final h_2 continuation;

    /**
     * The continuation comes first and the kind second.
     */
    public ResumeRunnable(h_2 continuation, int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // Whatever kind holds, resumeWith gets Unit, so the waiter receives no value or error.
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
