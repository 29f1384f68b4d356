/*
 * Lets a coroutine cancel a posted task: disposing removes this runnable's pending posts from the
 * host's handler, though a run already in progress is not stopped.
 */
package app.handler;

import kotlinx.coroutines.DisposableHandle;

public final class DisposableRunnable implements DisposableHandle {
    public final HandlerHost host;
    public final Runnable task;

    public DisposableRunnable(HandlerHost host, Runnable task) {
        this.host = host;
        this.task = task;
    }

    @Override
    public final void dispose() {
        Runnable runnable = this.task;
        this.host.handler.removeCallbacks(runnable);
    }
}
