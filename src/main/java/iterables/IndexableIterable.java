/*
 * Extends ObjIterable with fromIndex, which maps an int to an ObjIterable.
 */
package iterables;

public interface IndexableIterable extends ObjIterable {
    ObjIterable fromIndex(int index);
}
