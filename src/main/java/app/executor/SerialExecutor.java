/*
 * Executor that queues tasks in a deque, guarded by a lock on that deque, and submits one shared
 * runner to the wrapped executor. The state field tracks that runner: it starts at 1, moves to 2
 * while the runner is being submitted, and tasks arriving in state 3 or 4 are only queued.
 */
package app.executor;

import app.coroutine2.y_2;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import jf.i_2;

public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ArrayDeque tasks = new ArrayDeque();
    public final y_2 runner = new y_2(12, this);
    /**
     * Read and written under the tasks lock, apart from the check after submission.
     */
    public int state = 1;
    public long runCount = 0;

    public SerialExecutor(Executor executor) {
        Objects.requireNonNull(executor);
        this.executor = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        long j;
        i_2 wrappedTask;
        synchronized (tasks) {
            // States 3 and 4: a worker is already queued or running and will pick the task up
            if (state == 4 || state == 3) {
                tasks.add(runnable);
                return;
            }
            j = runCount;
            // Only the task that triggers a submission is wrapped, so a failed submission can find
            // and remove exactly that entry.
            wrappedTask = new i_2(runnable, 1);
            tasks.add(wrappedTask);
            state = 2;
        }
        try {
            executor.execute(runner);
        } catch (RuntimeException | Error e) {
            ArrayDeque arrayDeque = tasks;
            synchronized (arrayDeque) {
                boolean z = true;
                if (state != 1 && state != 2) {
                    z = false;
                } else if (!tasks.removeLastOccurrence(wrappedTask)) {
                    z = false;
                }
                // Other errors always rethrow; a RejectedExecutionException is swallowed only when
                // the task was no longer queued, and rethrown after removal.
                if (!(e instanceof RejectedExecutionException) || z) {
                    throw e;
                }
                return;
            }
        }
        if (state == 2) {
            synchronized (tasks) {
                // Rechecking runCount and state under the lock moves 2 to 3 only if neither
                // changed since this submission.
                if (runCount == j && state == 2) {
                    state = 3;
                }
            }
        }
    }
}
