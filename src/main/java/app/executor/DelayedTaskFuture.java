/*
 * RunnableScheduledFuture for a Callable due at a wall-clock trigger time. Its result is exposed
 * through a future that sb_2.b builds from a gl0 given this object, a Handler and the callable.
 * run takes the pending completer once and completes it with the call's value or exception. get
 * and isDone read the future's X, and cancel goes to the future. Ordering compares remaining
 * delays, so the earliest trigger sorts first.
 */
package app.executor;

import android.os.Handler;

import com.google.android.gms.internal.ads.gl0;

import d5.h_2;
import d5.k;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import app.util.sb_2;

public final class DelayedTaskFuture implements RunnableScheduledFuture {

    public final Callable task;
    /**
     * Starts null; run does nothing while it stays null.
     */
    public final AtomicReference pendingCompleter = new AtomicReference(null);
    public final long triggerTimeMillis;
    public final k future;

    public DelayedTaskFuture(Handler handler, long triggerTimeMillis, Callable callable) {
        this.triggerTimeMillis = triggerTimeMillis;
        task = callable;
        // The future is built in the constructor, so it exists before run or get can be called.
        future = sb_2.b(new gl0(this, handler, callable));
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        Delayed delayed = (Delayed) obj;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Example: 50 ms left against 200 ms left gives a negative result, so this one sorts
        // first.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return future.X.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // Based on System.currentTimeMillis, so the delay turns negative once the trigger passes
        // and shifts if the wall clock changes.
        return timeUnit.convert(triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return future.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return future.X.isDone();
    }

    @Override // java.util.concurrent.RunnableFuture
    public final boolean isPeriodic() {
        // Never periodic, so each task runs at most once.
        return false;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The completer is taken once, so the task only runs the first time
        h_2 completer = (h_2) pendingCompleter.getAndSet(null);
        if (completer != null) {
            try {
                // Any Exception from the callable fails the completer instead of escaping run.
                completer.b(task.call());
            } catch (Exception e) {
                completer.d(e);
            }
        }
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return future.X.get(timeout, timeUnit);
    }
}
