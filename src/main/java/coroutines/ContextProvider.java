package coroutines;

/**
 * Exposes the coroutine context an object runs in.
 */
public interface ContextProvider {
    coroutinecontext.CoroutineContext getContext();
}
