/*
 * Stores a source ObjIterable, a boolean flag and a Function1. Each call to iterator builds a new
 * eo.f_2 over this object, so every caller gets its own iterator.
 */
package iterables;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class MappedIterable implements ObjIterable {
    public final ObjIterable source;
    public final boolean inverted;
    public final Function1 transform;

    
    public MappedIterable(ObjIterable source, boolean inverted, Function1 transform) {
        this.source = source;
        this.inverted = inverted;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        return new eo.f_2(this);
    }
}
