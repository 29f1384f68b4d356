/*
 * Provides one shared empty iterable. iterator returns vk.r_2.i, and fromIndex returns INSTANCE
 * for any index.
 */
package iterables;

import java.util.Iterator;

public final class EmptyIterable implements ObjIterable, IndexableIterable {

  @Override
  public final ObjIterable fromIndex(int index) { return INSTANCE; }
  @Override
  public final Iterator iterator() {
    return vk.r_2.i;
  }

  public static final EmptyIterable INSTANCE = new EmptyIterable();
}
