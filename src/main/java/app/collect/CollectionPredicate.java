/*
 * Boxed Boolean test over a fixed collection, usable as a one-argument Kotlin function. Mode 0
 * negates membership, modes 1 to 4 test membership identically, and any other mode treats the
 * argument as a List and trims it to the collection's elements.
 */
package app.collect;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * A single predicate class implementing Function1.
 * The mode field selects the operation:
 *   0: !collection.contains(element)
 *   1: collection.contains(element)
 *   2: collection.contains(element)
 *   3: collection.contains(element)
 *   4: collection.contains(element)
 *   default: element.retainAll(collection)
 */
public final class CollectionPredicate implements Function1 {
    public final int mode;
    public final Collection items;

    public CollectionPredicate(int mode, Collection items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object element) {
        boolean result;
        switch (mode) {
            case 0:
                result = !items.contains(element);
                break;
            case 1:
                result = items.contains(element);
                break;
            case 2:
                result = items.contains(element);
                break;
            case 3:
                result = items.contains(element);
                break;
            case 4:
                result = items.contains(element);
                break;
            default:
                // Here the result says whether the argument list changed, and that list is
                // modified in place; an argument that is not a List throws ClassCastException.
                result = ((List) element).retainAll(items);
                break;
        }
        return result;
    }
}
