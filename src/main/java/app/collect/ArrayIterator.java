/*
 * List iterator over either an Object array slice or one object repeated at every position, chosen
 * by the reversed field. Both modes move the cursor kept by BaseListIterator and throw
 * NoSuchElementException once hasNext or hasPrevious refuses.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class ArrayIterator extends BaseListIterator {
    // Object[] when reversed is 0, otherwise the single element returned at every position
    public final Object array;
    /**
     * 0 selects array mode; 1, set only by the single-object constructor, makes next and previous
     * return array itself.
     */
    public final int reversed;

    public ArrayIterator(int index, Object array) {
        // The size given to the base class is 1, so the single object fills one position.
        super(index, 1, 0);
        this.reversed = 1;
        this.array = array;
    }

    public ArrayIterator(Object[] array, int index, int size) {
        super(index, size, 0);
        this.reversed = 0;
        this.array = array;
    }

    @Override
    public final Object next() {
        switch (reversed) {
            case 0: {
                if (hasNext()) {
                    // Post-increment returns the element at the old cursor and then moves on;
                    // previous pre-decrements, so next followed by previous returns the same
                    // element.
                    return ((Object[]) array)[cursor++];
                }
                throw new NoSuchElementException();
            }
            default: {
                if (hasNext()) {
                    ++cursor;
                    return array;
                }
                throw new NoSuchElementException();
            }
        }
    }

    @Override
    public final Object previous() {
        switch (reversed) {
            case 0: {
                if (hasPrevious()) {
                    return ((Object[]) array)[--cursor];
                }
                throw new NoSuchElementException();
            }
            default: {
                if (hasPrevious()) {
                    --cursor;
                    return array;
                }
                throw new NoSuchElementException();
            }
        }
    }
}
