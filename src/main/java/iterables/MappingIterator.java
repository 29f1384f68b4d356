/*
 * Applies a function to each element of an underlying iterator, obtained once in the constructor.
 * Kind 0 iterates eo.r_2's a and applies its b; kind 1 iterates ik.i_2's i and applies X. Both
 * kinds delegate hasNext. Kind 0 refuses remove, while kind 1 passes it through.
 */
package iterables;

import java.util.Iterator;

public final class MappingIterator implements Iterator, kl.a_2 {
    public final int kind; public final Object source; public final Iterator iterator;

    
    public MappingIterator(eo.r_2 sequence) {
        kind = 0; source = sequence;
        iterator = sequence.a.iterator();
    }

    public MappingIterator(ik.i_2 transformer) {
        kind = 1; source = transformer;
        iterator = transformer.i.iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return iterator.hasNext();
            default:
                return iterator.hasNext();
            }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                // The function runs once per next call, on demand, and its results are not cached.
                return ((eo.r_2) source).b.invoke(iterator.next());
            default:
                return ((ik.i_2) source).X.invoke(iterator.next());
            }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                // The first kind wraps a read-only source.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                iterator.remove();
                return;
            }
    }
}
