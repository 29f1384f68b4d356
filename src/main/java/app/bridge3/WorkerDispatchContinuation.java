/*
 * Holds the delivered value and state of a paused PrintEventSyncWorker.reportStatus call.
 * invokeSuspend re-enters reportStatus with false and null in place of its other arguments, plus
 * this object.
 */
package app.bridge3;

import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker;

public final class WorkerDispatchContinuation extends al.c_2 {
   public Object result;
   public int state;
   public final PrintEventSyncWorker worker;

   public WorkerDispatchContinuation(PrintEventSyncWorker worker, al.c_2 $completion) {
      super($completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.worker.reportStatus(false, null, this);
   }
}
