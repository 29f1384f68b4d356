/*
 * Scope coroutine that keeps a per-thread record of a context and its thread-context state, so
 * they can be restored exactly once. The constructor saves that record when the caller's
 * interceptor is not a Dispatcher. afterResume and onCancellation restore it, and
 * needsContextRestore tells an outer resume whether the restore already happened.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * An undispatched coroutine
 */
public final class UndispatchedCoroutine extends scopes.ScopeCoroutine {
    /**
     * Only ever set to true. It lets restoreThreadContext skip the ThreadLocal lookup when nothing
     * was saved.
     */
    private volatile boolean threadLocalIsSet;
    public final ThreadLocal contextHolder = new ThreadLocal();

    public UndispatchedCoroutine(Continuation uCont, CoroutineContext context) {
        // Adds the EmptyContext marker only when it is missing, so the context is not extended
        // twice.
        super(uCont, context.get(EmptyContext.INSTANCE) == null ? context.plus(EmptyContext.INSTANCE) : context);
        Object dispatcher = uCont.getContext().get(coroutinecontext.Interceptor.KEY);
        if (!(dispatcher instanceof Dispatcher)) {
            // Updates the thread context and restores it immediately, keeping the returned state
            // for the later restore.
            Object state = scopes.ThreadContexts.update(context, null);
            scopes.ThreadContexts.restore(context, state);
            saveThreadContext(context, state);
        }
    }

    public final void saveThreadContext(CoroutineContext context, Object state) {
        this.threadLocalIsSet = true;
        this.contextHolder.set(new basics.Pair(context, state));
    }

    @Override
    public final void onCancellation() {
        this.restoreThreadContext();
    }

    @Override
    public final void afterResume(Object result) {
        this.restoreThreadContext();
        Object value = CoroutineSupport.unwrapResult(result);
        Continuation completion = delegate;
        CoroutineContext context = completion.getContext();
        Object countOrElement = scopes.ThreadContexts.update(context, null);
        // When update returns NO_STATE, nothing was changed, so no undispatched coroutine is
        // looked up and the restore always runs.
        UndispatchedCoroutine result2 = countOrElement != scopes.ThreadContexts.NO_STATE ? CoroutineSupport.findUndispatched(completion, context, countOrElement) :  null;

        try {
            completion.resumeWith(value);
        } finally {
            if (result2 == null || result2.needsContextRestore()) { // skip when the undispatched coroutine has already restored the context
                scopes.ThreadContexts.restore(context, countOrElement);
            }
        }
    }

    public final boolean needsContextRestore() {
        // True when state was saved and the holder is already empty. With no saved state, the
        // method returns true, so callers restore.
        boolean restored = this.threadLocalIsSet && this.contextHolder.get() == null;
        this.contextHolder.remove();
        return !restored;
    }

    public final void restoreThreadContext() {
        if (this.threadLocalIsSet) {
            basics.Pair holder = (basics.Pair) this.contextHolder.get();
            if (holder != null) {
                scopes.ThreadContexts.restore((CoroutineContext) holder.first, holder.second);
            }
            this.contextHolder.remove();
        }
    }
}
