package app.state.flags;

import java.util.Set;

import app.collect.AnnotationSets;

/**
 * BaseSetSource singleton whose values, keys and entries all return the same AnnotationSets.EMPTY
 * set.
 */
public final class EmptySets extends BaseSetSource {
    public static final EmptySets INSTANCE = new EmptySets();

    @Override
    public final Set getValues() {
        return AnnotationSets.EMPTY;
    }

    @Override
    public final Set getKeys() {
        return AnnotationSets.EMPTY;
    }

    @Override
    public final Set getEntries() {
        return AnnotationSets.EMPTY;
    }
}
