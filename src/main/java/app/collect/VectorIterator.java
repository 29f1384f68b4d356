/*
 * Bidirectional, modifying list iterator over a PersistentVector whose elements sit in a trie
 * under root plus a tail array. Positions below the tail start are read through a LeafIterator and
 * the rest straight from tail. add, remove and set write through to the vector, then refresh end,
 * the expected modification count and the leaf, so the iterator's own edits do not trip the
 * comodification check.
 */
package app.collect;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class VectorIterator extends BaseListIterator {
    public final PersistentVector vector;
    public int expectedModCount;
    /**
     * Index of the element last given by next or previous; -1 after construction, add or remove,
     * which makes remove and set throw IllegalStateException.
     */
    public int lastReturned;
    public LeafIterator leaf;

    public VectorIterator(PersistentVector vector, int index) {
        super(index, vector.size, 0);
        this.vector = vector;
        this.expectedModCount = vector.modCount();
        this.lastReturned = -1;
        updateLeaf();
    }

    public final void checkForComodification() {
        if (expectedModCount != vector.modCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(Object element) {
        checkForComodification();
        int pos = cursor;
        vector.add(pos, element);
        // The cursor moves past the inserted element, so the following next returns the element
        // that came after the insertion point.
        ++cursor;
        end = vector.endIndex();
        expectedModCount = vector.modCount();
        lastReturned = -1;
        updateLeaf();
    }

    public final void updateLeaf() {
        Object[] root = vector.root;
        int tail;
        if (root == null) {
            leaf = null;
            return;
        }
        // index at which the tail buffer starts
        tail = (vector.size - 1) & ~0x1F;
        int pos = cursor;
        // The leaf iterator never goes past the tail start, so a cursor inside the tail is clamped
        // to it.
        if (pos > tail) {
            pos = tail;
        }
        // Trie depth in levels of 5 bits; a shift of 5 gives 2.
        int shift = (vector.shift / 5) + 1;
        if (leaf == null) {
            leaf = new LeafIterator(root, pos, tail, shift);
        } else {
            leaf.cursor = pos;
            leaf.end = tail;
            leaf.depth = shift;
            if (leaf.path.length < shift) {
                leaf.path = new Object[shift];
            }
            Object[] path = leaf.path;
            path[0] = root;
            // At the tail boundary the leaf is reset one position earlier, and fromRoot records
            // that this happened.
            boolean fromRoot = (pos == tail);
            leaf.fromRoot = fromRoot;
            leaf.reset(pos - (fromRoot ? 1 : 0), 1);
        }
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            lastReturned = cursor;
            LeafIterator l = leaf;
            if (l == null) {
                return vector.tail[cursor++];
            }
            if (l.hasNext()) {
                ++cursor;
                return l.next();
            }
            // The leaf is exhausted, so the index is offset by the tail start: cursor 66 with end
            // 64 reads tail[2].
            return vector.tail[cursor++ - l.end];
        }
        throw new NoSuchElementException();
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (hasPrevious()) {
            lastReturned = cursor - 1;
            LeafIterator l = leaf;
            if (l == null) {
                return vector.tail[--cursor];
            }
            if (cursor > l.end) {
                return vector.tail[--cursor - l.end];
            }
            --cursor;
            return l.previous();
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        checkForComodification();
        if (lastReturned != -1) {
            vector.removeAt(lastReturned);
            // After next, lastReturned is cursor - 1, so the cursor steps back onto the removed
            // slot; after previous the two are equal and the cursor stays.
            if (lastReturned < cursor) {
                cursor = lastReturned;
            }
            end = vector.endIndex();
            expectedModCount = vector.modCount();
            lastReturned = -1;
            updateLeaf();
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public final void set(Object element) {
        checkForComodification();
        if (lastReturned != -1) {
            // lastReturned is kept, so set may be repeated, and the modification count is
            // refreshed in case set changed it.
            vector.set(lastReturned, element);
            expectedModCount = vector.modCount();
            updateLeaf();
            return;
        }
        throw new IllegalStateException();
    }
}
