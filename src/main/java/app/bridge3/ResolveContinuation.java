package app.bridge3;

import java.io.OutputStream;

/**
 * Keeps writeChunks' locals (offset, length, index, data, stream) across suspensions so the resumed
 * call picks up where it paused.
 */
public final class ResolveContinuation extends al.c_2 {
   public int offset;
   public int length;
   public int index;
   public byte[] data;
   public OutputStream stream;
   public Object result;
   public int state;
   public final BtPrinterConnection writer;

   public ResolveContinuation(BtPrinterConnection writer, al.c_2 $completion) {
      super($completion);
      this.writer = writer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The delivered value is saved before re-entering writeChunks, which reads it from this object.
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.writer.writeChunks(null, 0, this);
   }
}
