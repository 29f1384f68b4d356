/*
 * A certificate parsing exception whose cause is an IOException held in a public field. getCause
 * returns that field, which is null until it is assigned.
 */
package certificates;

import java.io.IOException;
import java.security.cert.CertificateParsingException;

public final class CertificateParsingFailure extends CertificateParsingException {
   public IOException cause;

   public CertificateParsingFailure(String message) {
      super(message);
   }

   @Override
   public final Throwable getCause() {
      return this.cause;
   }
}
