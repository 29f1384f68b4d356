package iterables;

import java.util.Iterator;
import androidx.compose.runtime.Composer;

public final class EmptyIterable implements ObjIterable, IndexableIterable {

  @Override
  public final ObjIterable fromIndex(int index) { return INSTANCE; }
  @Override
  public final Iterator iterator() {
    return vk.Composer.i;
  }

  public static final EmptyIterable INSTANCE = new EmptyIterable();
}
