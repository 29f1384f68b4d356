/*
 * Keeps a list, an offset, a count and two strings for a paused
 * PrintEventSyncWorker.syncPrintEvents call. invokeSuspend stores the delivered value, sets the
 * sign bit of state, and calls syncPrintEvents with only this object.
 */
package app.bridge3;

import java.util.List;

import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker;

public final class WorkerFetchContinuation extends al.c_2 {
   public Object result;
   public int state;
   public String name;
   public String key;
   public List items;
   public int offset;
   public int count;
   public final PrintEventSyncWorker worker;

   public WorkerFetchContinuation(PrintEventSyncWorker worker, al.c_2 $completion) {
      super($completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.worker.syncPrintEvents(this);
   }
}
