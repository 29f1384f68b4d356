/*
 * Executor that forwards each task by kind. Kind 0 goes to an ExecutorService, kind 1 is posted to
 * the handler in a b9.b_2 delegate's c field, and any other kind is wrapped in i_2 and passed to a
 * plain Executor.
 */
package app.executor;

import oblanex.q1_2;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jf.i_2;

public final class ConfigurableExecutor implements Executor {
    public final int kind;
    public final Object delegate;

    public ConfigurableExecutor() {
        this.kind = 0;
        // The no-argument form builds a single-thread executor, so kind 0 tasks run one at a time
        // in submission order.
        this.delegate = Executors.newSingleThreadExecutor(new q1_2(2));
    }

    public ConfigurableExecutor(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Volatile, so a reference set by one thread is seen by others.
     */
    public static volatile ConfigurableExecutor sharedInstance;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.delegate).execute(runnable);
                return;
            case 1:
                ((b9.b_2) this.delegate).c.post(runnable);
                return;
            default:
                ((Executor) this.delegate).execute(new i_2(runnable, 2));
                return;
        }
    }
}
