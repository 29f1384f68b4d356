/*
 * Contract for objects that expose a CoroutineContext through getContext.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

public interface ContextProvider {
    CoroutineContext getContext();
}
