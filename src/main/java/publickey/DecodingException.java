/*
 * An IO exception for malformed or empty encoded data, carrying a kind code and an optional
 * runtime cause. getCause returns that cause for every kind, or null when the two-argument
 * constructor was used.
 */
package publickey;

import java.io.IOException;

public final class DecodingException extends IOException {
   public final int kind;
   public RuntimeException cause;

   public DecodingException(String message, int kind) {
      super(message);
      this.kind = kind;
   }

   public DecodingException(String message, RuntimeException cause, int kind) {
      super(message);
      this.kind = kind;
      this.cause = cause;
   }

   @Override
   public final Throwable getCause() {
      switch (kind) {
         case 0:
            return this.cause;
         default:
            return this.cause;
      }
   }
}
