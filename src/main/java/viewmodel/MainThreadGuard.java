/*
 * Checks that the caller runs on Android's main thread, throwing IllegalStateException otherwise,
 * and then walks pendingJobs.
 */
package viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import app.util.MainLooperThread;

import common.HashCombiner;

/** Guards work that must happen on the main thread. */
public final class MainThreadGuard {

    public final HashSet pendingJobs = new HashSet<>();

    public MainThreadGuard() {
    }

    public final void requireMainThreadAndDrain() {
        // Resolves the main looper's thread once and caches it in a static field for later calls.
        if (MainLooperThread.thread == null) {
            MainLooperThread.thread = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != MainLooperThread.thread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = pendingJobs.iterator();
        // The loop body always throws, so the method returns normally only when pendingJobs is
        // empty.
        while (iterator.hasNext()) {
            throw HashCombiner.iteratorError(iterator);
        }
    }
}
