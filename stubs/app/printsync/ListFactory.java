// app.printsync.ListFactory: kotlin.collections.CollectionsKt under a re-homed name; listOf(element)
// is the one-element listOf and of(elements) the vararg listOf.
package app.printsync;

import java.util.List;

public final class ListFactory {
    private ListFactory() {}

    public static <T> List<T> listOf(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> of(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
