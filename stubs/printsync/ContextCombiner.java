package printsync;

import kotlin.coroutines.CoroutineContext;

/** Stands for kotlin.coroutines.CoroutineContext's plus (printsync.ContextCombiner in the obfuscated tree). */
public final class ContextCombiner {
    private ContextCombiner() {
    }

    /** first + second. */
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
