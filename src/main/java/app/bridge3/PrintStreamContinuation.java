/*
 * Saves the working state of BridgePrintService.printStream between resumptions. This state is two
 * iterators, a byte buffer, int counters, a long total and the BridgeConfig in use, so a loop over
 * items and pages can go on partway through.
 */
package app.bridge3;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.Iterator;

import net.lorsavia.zw.wiiva.data.printer.bridge.BridgePrintService;

public final class PrintStreamContinuation extends al.c_2 {
   public int offset;
   public int count;
   public String name;
   public wo.a_2 job;
   public Iterator items;
   public ByteArrayOutputStream buffer;
   public Iterator pages;
   public long total;
   public Object result;
   public int state;
   public BridgeConfig cursor;
   public Serializable payload;
   public final BridgePrintService service;

   public PrintStreamContinuation(BridgePrintService service, al.c_2 $completion) {
      super($completion);
      this.service = service;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      // Both data arguments are null, so this object's fields are all the resumed call is given.
      return BridgePrintService.printStream(this.service, null, null, this);
   }
}
