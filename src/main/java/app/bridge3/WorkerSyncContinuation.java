/*
 * Stores the delivered value, state and a CancellationException for a paused
 * PrintEventSyncWorker.runSync call. invokeSuspend re-enters runSync with this object as its sole
 * argument.
 */
package app.bridge3;

import java.util.concurrent.CancellationException;

import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker;

public final class WorkerSyncContinuation extends al.c_2 {
   public Object result;
   public int state;
   public CancellationException error;
   public final PrintEventSyncWorker worker;

   public WorkerSyncContinuation(PrintEventSyncWorker worker, al.c_2 $completion) {
      super($completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.worker.runSync(this);
   }
}
