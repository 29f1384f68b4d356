package scopes;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands for kotlinx.coroutines.internal.ThreadContextKt (scopes.ThreadContexts in the obfuscated
 * tree): update = updateThreadContext, restore = restoreThreadContext, NO_STATE = NO_THREAD_ELEMENTS.
 */
public final class ThreadContexts {
    public static final Object NO_STATE = kotlinx.coroutines.internal.ThreadContextKt.NO_THREAD_ELEMENTS;

    private ThreadContexts() {
    }

    public static Object update(CoroutineContext context, Object countOrElement) {
        return kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restore(CoroutineContext context, Object oldState) {
        kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
