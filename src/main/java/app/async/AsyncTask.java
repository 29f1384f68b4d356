/*
 * Runs a TaskBody's background work on a shared thread pool and reports completion to the main
 * thread. Each task wires a kind-0 WorkerCallable into a TaskFuture. The worker runs the body and
 * posts a TaskResult through one handler that all tasks share. The future posts only when the
 * worker never started.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.bq0;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import tasks.TaskBody;

import threading.NamedThreadFactory;

public final class AsyncTask implements Runnable {
    public final TaskBody mBody;
    public volatile int mStatus;
    public final AtomicBoolean mCancelled;
    public final AtomicBoolean mTaskInvoked;
    public final WorkerCallable mWorker;
    public final TaskFuture mFuture;
    public final CountDownLatch mLatch;
    /**
     * Pool that tasks use unless it is replaced; volatile, so a swap is seen by every thread.
     */
    public static volatile ThreadPoolExecutor sDefaultExecutor;
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    public static bq0 sHandler;

    public AsyncTask(TaskBody taskBody) {
        this.mBody = taskBody;
        this.mStatus = 1;
        this.mCancelled = new AtomicBoolean();
        this.mTaskInvoked = new AtomicBoolean();
        this.mWorker = new WorkerCallable(0, this);
        this.mFuture = new TaskFuture(this, this.mWorker);
        this.mLatch = new CountDownLatch(1);
    }

    /**
     * The shared handler is created on first use under the class lock, so concurrent first posts
     * build only one; bq0 must be a Handler, since it is assigned to one. The message itself is
     * sent outside the lock.
     */
    public final void postResult(Object obj) {
        Handler handler;
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new bq0(Looper.getMainLooper(), 2, false);
            }
            handler = sHandler;
        }
        handler.obtainMessage(1, new TaskResult(this, obj)).sendToTarget();
    }

    @Override
    public final void run() {
        this.mBody.dispatch();
    }

    static {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(1);
        // With 5 core threads and a queue of 10, the 6th concurrent task waits in the queue and
        // only the 16th starts a sixth thread; once 128 threads run and the queue is full, the
        // default policy rejects further submits.
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue(10);
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(5, 128, 1L, TimeUnit.SECONDS, linkedBlockingQueue, namedThreadFactory);
        sDefaultExecutor = THREAD_POOL_EXECUTOR;
    }
}
