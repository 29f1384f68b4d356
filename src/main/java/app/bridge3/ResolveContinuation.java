package app.bridge3;

import java.io.OutputStream;

/**
 * Keeps write's locals (offset, length, index, data, stream) across suspensions so the resumed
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
   public final ChunkWriter writer;

   public ResolveContinuation(ChunkWriter writer, al.c_2 $completion) {
      super($completion);
      this.writer = writer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The delivered value is saved before re-entering write, which reads it from this object.
      this.result = result;
      // mark the call as resumed so it continues from the saved state
      this.state |= Integer.MIN_VALUE;
      return this.writer.write(null, 0, this);
   }
}
