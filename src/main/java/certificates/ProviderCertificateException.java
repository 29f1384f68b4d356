/*
 * A certificate exception whose cause is a NoSuchProviderException held in a public field.
 * getCause returns that field, which stays null unless it is assigned.
 */
package certificates;

import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

public final class ProviderCertificateException extends CertificateException {
   public NoSuchProviderException cause;

   public ProviderCertificateException(String message) {
      super(message);
   }

   @Override
   public final Throwable getCause() {
      return this.cause;
   }
}
