/*
 * Coroutine exception handler that, only below Android API 28, forwards an exception to the
 * handler returned by Thread's static getUncaughtExceptionPreHandler. The method is looked up by
 * reflection on first use and cached in a volatile field, with the object itself as the "not yet
 * looked up" marker. On API 28 and above it does nothing. Any throwable from the lookup, the
 * invoke or the forwarded handler is rethrown as is.
 */
package app.handler;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutines.u_2;
import kotlinx.coroutines.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.AbstractCoroutineContextElement;

public final class PreHandlerUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds the resolved pre-handler method; "this" means it has not been looked up yet
    private volatile Object _preHandler = this;

    public PreHandlerUncaughtHandler() {
        super(u_2.i);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        try {
            if (Build.VERSION.SDK_INT < 28) {
                Object cached = this._preHandler;
                Thread.UncaughtExceptionHandler handler = null;
                Method method;
                // A cached null means an earlier lookup failed; it is kept, so the lookup is never
                // retried.
                if (cached != this) {
                    method = (Method) cached;
                } else {
                    try {
                        method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", (Class<?>[]) null);
                        // The method is invoked with a null receiver, so only a public static
                        // method is usable; anything else is treated as absent.
                        if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                            method = null;
                        }
                    } catch (Throwable lookupError) {
                        method = null;
                    }
                    // Concurrent first calls may each do the lookup; the volatile write makes the
                    // stored result visible to later calls.
                    this._preHandler = method;
                }

                Object result;
                if (method != null) {
                    result = method.invoke(null, (Object[]) null);
                } else {
                    result = null;
                }

                // A null result, or one that is not an UncaughtExceptionHandler, means the
                // exception is not forwarded.
                if (result instanceof Thread.UncaughtExceptionHandler) {
                    handler = (Thread.UncaughtExceptionHandler) result;
                }
                if (handler != null) {
                    handler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable thrown) {
            // Errors from the invoked method arrive wrapped in InvocationTargetException, while
            // ones from uncaughtException propagate directly; neither is wrapped again.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
