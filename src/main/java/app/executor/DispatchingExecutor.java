/*
 * Executor that routes tasks by kind. Kind 0 goes to an ExecutorService, kind 1 is posted to a bq0
 * handler on the main looper, and kind 2 goes to the f1 of the object that o() returns on an a2_2
 * source.
 */
package app.executor;

import android.os.Looper;

import com.google.android.gms.internal.ads.bq0;

import d0.l;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import yc.a2_2;

public final class DispatchingExecutor implements Executor {
    public final int kind;
    public final Object target;

    /**
     * Source constructor, fixed to kind 2.
     */
    public DispatchingExecutor(a2_2 source) {
        this.kind = 2;
        this.target = source;
    }

    public DispatchingExecutor(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Bound to the main looper, so runnables posted here run on the main thread.
                bq0 handler = new bq0(Looper.getMainLooper(), 7, false);
                Looper.getMainLooper();
                this.target = handler;
                return;
            default:
                // The pool has two threads, so up to two tasks run at once and their order
                // relative to each other is not kept.
                this.target = Executors.newFixedThreadPool(2, new l(2));
                return;
        }
    }

    /**
     * Volatile, so a reference published by one thread is seen by others.
     */
    public static volatile DispatchingExecutor sharedInstance;

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((ExecutorService) this.target).execute(runnable);
                return;
            case 1:
                ((bq0) this.target).post(runnable);
                return;
            default:
                ((a2_2) this.target).o().f1(runnable);
                return;
        }
    }
}
