/*
 * Singleton marker element that UndispatchedCoroutine adds to a coroutine context when it is
 * absent. Lookup, removal and combining are delegated to ContextElements.
 */
package coroutines;

import support.ContextElements;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

// Context element without data; it is its own key.
public final class EmptyContext implements Element, Key {
    public static final EmptyContext INSTANCE;

    @Override
    public final Element get(Key key) {
        return ContextElements.get(this, key);
    }

    @Override
    public final Key getKey() {
        // Returning itself as the key means that get(EmptyContext.INSTANCE) finds this element.
        return this;
    }

    @Override
    public final CoroutineContext minusKey(Key kRemove) {
        return ContextElements.minusKey(this, kRemove);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folding visits only this one element, so operation is applied once to the initial value.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextElements.plus(this, context);
    }

    static {
        INSTANCE = new EmptyContext();
    }
}
