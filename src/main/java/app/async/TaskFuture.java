/*
 * Finishes an AsyncTask's future and posts a result when the worker did not, so a task cancelled
 * before it started still gets null posted; a worker failure is rethrown as a RuntimeException.
 */
package app.async;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskFuture extends FutureTask {
    public final AsyncTask mTask;

    public TaskFuture(AsyncTask asyncTask, WorkerCallable workerCallable) {
        super(workerCallable);
        this.mTask = asyncTask;
    }

    /**
     * FutureTask calls this once the future is done, so get() does not block here. If mTaskInvoked
     * is set, the kind-0 worker has already posted, so nothing is posted a second time.
     */
    @Override
    public final void done() {
        AsyncTask asyncTask = this.mTask;
        AtomicBoolean atomicBoolean = asyncTask.mTaskInvoked;
        try {
            Object obj = get();
            if (!atomicBoolean.get()) {
                asyncTask.postResult(obj);
                return;
            }
        } catch (InterruptedException e2) {
            Log.w("AsyncTask", e2);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        } catch (CancellationException unused) {
            // Cancelled before the worker ran: post null so the main thread still receives a
            // result.
            if (!atomicBoolean.get()) {
                asyncTask.postResult(null);
            }
        } catch (Throwable th) {
            throw new RuntimeException("An error occurred while executing doInBackground()", th);
        }
    }
}
