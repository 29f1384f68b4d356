/*
 * Wraps a parsed key-info structure and checks its optional attributes at construction. The
 * byte-array constructor parses through parseKeyInfo, which turns parse errors into
 * DecodingException, then passes the result to the main constructor. The main constructor scans
 * the extension attributes for three identifiers, matched by m_2.Q1, P1 and R1. Each matched
 * attribute must carry exactly one value, and either none or all three must be present. Equality
 * and hash codes depend only on the wrapped keyInfo.
 */
package publickey;

import hy.m_2;

import mx.f_2;
import mx.g_2;
import mx.s_2;
import mx.w_2;

public final class AlternatePublicKey {
   public final ay.b_2 keyInfo;

   public AlternatePublicKey(byte[] buf) throws DecodingException {
      this(parseKeyInfo(buf));
   }

   public AlternatePublicKey(ay.b_2 keyInfo) {
      this.keyInfo = keyInfo;
      w_2 extensions = keyInfo.i.Z;

      hy.a_2 uid = null;
      hy.w_2 gid = null;
      mx.b_2 ips = null;

      // With no extension block, none of the three is found, so the check below passes.
      if (extensions != null) {
         f_2[] attributes = extensions.i;

         for (int j = 0; j < attributes.length; j++) {
            ay.a_2 attr = ay.a_2.o(attributes[j]);

            // The three tests are independent. A later attribute with the same identifier replaces
            // the value found earlier.
            if (m_2.Q1.v(attr.i)) {
               uid = hy.a_2.o(singleValueOf(attr));
            }
            if (m_2.P1.v(attr.i)) {
               gid = hy.w_2.o(singleValueOf(attr));
            }
            if (m_2.R1.v(attr.i)) {
               ips = mx.b_2.C(singleValueOf(attr));
            }
         }
      }

      // The non-short-circuit operators evaluate all three tests. For example, uid and gid present
      // with ips missing gives anyPresent true and allPresent false, so construction fails.
      boolean anyPresent = (uid != null) | (gid != null) | (ips != null);
      boolean allPresent  = (uid != null) & (gid != null) & (ips != null);

      if (anyPresent && !allPresent) {
         throw new IllegalArgumentException("invalid alternate public key details found");
      }
   }

   /**
    * Throws IllegalArgumentException when the attribute has zero values or more than one, and
    * returns the only value otherwise.
    */
   public static f_2 singleValueOf(ay.a_2 attr) {
      f_2[] values = g_2.b(attr.X.i);
      if (values.length != 1) {
         throw new IllegalArgumentException("single value attribute value not size of 1");
      }
      return values[0];
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (!(o instanceof AlternatePublicKey)) {
         return false;
      }
      AlternatePublicKey other = (AlternatePublicKey) o;
      return this.keyInfo.equals(other.keyInfo);
   }

   @Override
   public final int hashCode() {
      return keyInfo.hashCode();
   }

   private static ay.b_2 parseKeyInfo(byte[] buf) throws DecodingException {
      try {
         ay.b_2 keyInfo = ay.b_2.o(s_2.w(buf));
         // A null result from parsing is reported as empty input.
         if (keyInfo == null) throw new DecodingException("empty data passed to constructor", 0);
         return keyInfo;
      } catch (ClassCastException ex) {
         throw new DecodingException("malformed data: " + ex.getMessage(), ex, 0);
      } catch (IllegalArgumentException ex) {
         throw new DecodingException("malformed data: " + ex.getMessage(), ex, 0);
      }
   }
}
