/*
 * Wraps an hy.i_2 value by passing it to the jy.c_2 base constructor.
 */
package certificates;

import hy.i_2;

public final class SignatureAdapter extends jy.c_2 {
   public SignatureAdapter(i_2 digest) {
      super(digest);
   }
}
