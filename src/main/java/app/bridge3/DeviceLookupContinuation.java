/*
 * Holds the fields of a paused PrintEventSyncWorker.registerDevice call, including two
 * DeviceLookupDto values. invokeSuspend records the delivered value, sets the sign bit of state,
 * and calls registerDevice again with null and this object.
 */
package app.bridge3;

import net.lorsavia.zw.wiiva.data.printer.bridge.PrintEventSyncWorker;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.DeviceLookupDto;

public final class DeviceLookupContinuation extends al.c_2 {
   public String name;
   public String key;
   public DeviceLookupDto previous;
   public Object result;
   public int state;
   public DeviceLookupDto device;
   public final PrintEventSyncWorker worker;

   public DeviceLookupContinuation(PrintEventSyncWorker worker, al.c_2 $completion) {
      super($completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.worker.registerDevice(null, this);
   }
}
