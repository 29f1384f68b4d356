/*
 * Provides an ObjIterable with two modes chosen by kind. Kind 0 builds a new bo.i_2 over the
 * stored value on each call; any other kind returns the value itself, which must be an Iterator.
 */
package iterables;

import java.util.Iterator;

public final class SwitchIterable implements ObjIterable {

    public final int kind; public final Object value;

    
    public SwitchIterable(int kind, Object value) {
        this.kind = kind; this.value = value;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new bo.i_2(1, value);
            default:
                return valueIterator();
            }
    }

    /**
     * The same Iterator object is returned on every call, so a second pass continues where the
     * first stopped.
     */
    private Iterator valueIterator() {
        return (Iterator) value;
    }
}
