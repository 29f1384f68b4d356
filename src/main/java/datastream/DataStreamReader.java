/*
 * Reads primitive values from a source built by the options' stream factory, which can be given a
 * pushback stream in front of the input. Calling c reads a two-byte code and sets the mode. For
 * codes 47, 225 and 2057, later reads copy raw bytes into an 8-byte scratch buffer and decode them
 * with r7_2 helpers. For any other code, the source's own typed reads are used. The mode lasts
 * until c is called again, so the code must be read before the values it governs.
 */
package datastream;

import cn.h0_2;

import ev.h_2;

import java.io.InputStream;
import java.io.PushbackInputStream;

import app.printsync.r7_2;

import vw.l;
import vw.q_2;

import xv.g_2;
import xv.k;

public final class DataStreamReader implements h_2, q_2 {
   /**
    * Scratch space of 8 bytes, enough for the widest value read in buffered mode, a long.
    */
   public final byte[] buffer;
   public final xv.b_2 source;
   /**
    * Only c assigns this; it starts false, so reads before the first c use the source's typed
    * reads.
    */
   public boolean bufferedMode;

   public DataStreamReader(int pushbackSize, dw.b_2 input, k options) {
      this.buffer = new byte[8];

      try {
         // Reading the static field makes sure mv.h_2 is initialised first.
         int ignored = mv.h_2.a1;
         byte[] buffer = l.d(100000, (long)pushbackSize);
         InputStream usedInput = input;

         // With a size of 0, no pushback stream is made and the input is used as it is.
         if (pushbackSize != 0) {
            PushbackInputStream pushbackInput = new PushbackInputStream(input, pushbackSize);
            // unread places the array's bytes ahead of the input. It throws IOException if they
            // exceed pushbackSize, and the catch below wraps that exception.
            pushbackInput.unread(buffer);
            usedInput = pushbackInput;
         }

         g_2 streamFactory = options.J1;
         // d is called on the factory before c builds the source from the chosen stream.
         streamFactory.d();
         this.source = (xv.b_2)streamFactory.c(usedInput);

         if (pushbackSize > 0) {
            // Reads as many bytes as the array holds from the source back into the same array.
            this.source.readFully(buffer, 0, buffer.length);
         }

      } catch (Exception e) {
         // Any failure during setup, checked or unchecked, is rethrown wrapped in h0_2.
         throw new h0_2(e);
      }
   }

   /**
    * Reads a two-byte value through p, decodes it with r7_2.e, and hands it to source.k before
    * returning it. It does not change bufferedMode.
    */
   @Override
   public final int a() {
      this.p(this.buffer, 0, 2);
      int val = r7_2.e(0, this.buffer);
      this.source.k(val);
      return val;
   }

   /**
    * Computed from the source's a1 minus M1 and narrowed to int.
    */
   @Override
   public final int available() {
      xv.b_2 stream = this.source;
      return (int)(stream.a1 - stream.M1);
   }

   /**
    * Reads and returns a two-byte code and sets the mode from it. For example, 225 turns buffered
    * mode on, while 48 turns it off.
    */
   @Override
   public final int c() {
      this.p(this.buffer, 0, 2);
      int val = r7_2.e(0, this.buffer);
      boolean isRawRecord;
      if (val == 47 || val == 225 || val == 2057) {
         isRawRecord = true;
      } else {
         isRawRecord = false;
      }

      this.bufferedMode = isRawRecord;
      return val;
   }

   /**
    * Always reads straight from the source, whatever the mode. The typed reads use it to fill the
    * scratch buffer.
    */
   @Override
   public final void p(byte[] buf, int offset, int length) {
      this.source.p(buf, offset, length);
   }

   /**
    * In buffered mode, one byte is copied through the scratch buffer. Otherwise the source's z
    * result is narrowed to a byte.
    */
   @Override
   public final byte readByte() {
      byte val;
      if (this.bufferedMode) {
         this.p(this.buffer, 0, 1);
         val = this.buffer[0];
      } else {
         val = (byte)this.source.z();
      }

      return val;
   }

   /**
    * Reinterprets the 64 bits from readLong as a double, so the current mode applies. Every NaN
    * bit pattern is rejected, while infinities pass through.
    */
   @Override
   public final double readDouble() {
      double val = Double.longBitsToDouble(this.readLong());
      if (!Double.isNaN(val)) {
         return val;
      } else {
         throw new IllegalStateException("Did not expect to read NaN");
      }
   }

   /**
    * Delegates to the three-argument form over the whole array, so the mode decides the path.
    */
   @Override
   public final void readFully(byte[] buffer) {
      this.readFully(buffer, 0, buffer.length);
   }

   /**
    * Buffered mode decodes 4 scratch bytes with r7_2.b. Otherwise the source's readInt is used.
    */
   @Override
   public final int readInt() {
      int val;
      if (this.bufferedMode) {
         this.p(this.buffer, 0, 4);
         val = r7_2.b(0, this.buffer);
      } else {
         val = this.source.readInt();
      }

      return val;
   }

   /**
    * Buffered mode decodes all 8 scratch bytes with r7_2.c. Otherwise the source's readLong is
    * used.
    */
   @Override
   public final long readLong() {
      long val;
      if (this.bufferedMode) {
         this.p(this.buffer, 0, 8);
         val = r7_2.c(0, this.buffer);
      } else {
         val = this.source.readLong();
      }

      return val;
   }

   /**
    * Buffered mode decodes 2 scratch bytes with r7_2.d. Otherwise the source's t result is
    * narrowed to a short.
    */
   @Override
   public final short readShort() {
      short val;
      if (this.bufferedMode) {
         this.p(this.buffer, 0, 2);
         val = r7_2.d(0, this.buffer);
      } else {
         val = (short)this.source.t();
      }
      return val;
   }

   /**
    * Unsigned view of readShort: a short of -1 becomes 65535.
    */
   @Override
   public final int t() {
      return this.readShort() & '\uffff';
   }

   /**
    * Unsigned view of readByte: a byte of -1 becomes 255.
    */
   @Override
   public final int z() {
      return this.readByte() & 255;
   }

   /**
    * Buffered mode fills the caller's array through p. Otherwise it uses the source's readFully.
    */
   @Override
   public final void readFully(byte[] buf, int offset, int length) {
      if (this.bufferedMode) {
         this.p(buf, offset, length);
      } else {
         this.source.readFully(buf, offset, length);
      }
   }
}
