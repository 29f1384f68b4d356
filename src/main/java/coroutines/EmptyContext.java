package coroutines;

import support.ContextElements;
import kotlin.jvm.functions.Function2;

// Context element without data; it is its own key.
public final class EmptyContext implements coroutinecontext.ContextElement, coroutinecontext.ContextKey {
    /**
     * One shared instance; getKey returns the instance itself, so lookups match by that same
     * object.
     */
    public static final EmptyContext INSTANCE;

    @Override
    public final coroutinecontext.ContextElement get(coroutinecontext.ContextKey key) {
        return ContextElements.get(this, key);
    }

    @Override
    public final coroutinecontext.ContextKey getKey() {
        return this;
    }

    @Override
    public final coroutinecontext.CoroutineContext minusKey(coroutinecontext.ContextKey kRemove) {
        return ContextElements.minusKey(this, kRemove);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // The operation runs exactly once with this element, as the element alone is the whole
        // context.
        return operation.invoke(initial, this);
    }

    @Override
    public final coroutinecontext.CoroutineContext plus(coroutinecontext.CoroutineContext context) {
        // Adding a context goes through the shared helper rather than building a combined context
        // here.
        return ContextElements.plus(this, context);
    }

    static {
        INSTANCE = new EmptyContext();
    }
}
