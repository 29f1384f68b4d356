/*
 * Wraps an hy.h_2 digest by passing it to the jy.d_2 base constructor.
 */
package certificates;

import hy.h_2;

public final class DigestAdapter extends jy.d_2 {
   public DigestAdapter(h_2 digest) {
      super(digest);
   }
}
