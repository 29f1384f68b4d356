/*
 * States the minimal contract shared by EmptyIterable, MappedIterable and SwitchIterable: hand out
 * a raw Iterator.
 */
package iterables;

import java.util.Iterator;

public interface ObjIterable {
    Iterator iterator();
}
