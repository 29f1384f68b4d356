package app.printsync;

import java.util.List;

/** Stands for kotlin.collections.CollectionsKt (app.printsync.CollectionsKt in the obfuscated tree). */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** listOf(vararg elements). */
    public static <T> List<T> listOf(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    /** listOf(element), the one-element list. */
    public static <T> List<T> singletonList(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
