/*
 * A mutable holder for one ay.d_2 public key, which is null until assigned.
 */
package publickey;

import ay.d_2;

public final class PublicKeyHolder {
   public d_2 publicKey;
}
