/*
 * Logs errors caught from flows in several view models, with each mode tied to one message and one
 * log tag. invoke is the entry point: it builds a fresh instance with the same mode, gives it the
 * caught Throwable and runs invokeSuspend at once. invokeSuspend writes one log line and returns.
 * The object on which invoke is called acts only as a template, and invoke never touches its error
 * field.
 */
package app.pos.ui;

import android.util.Log;
import app.init.CommonUtils;
import app.printsync.c6;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;

/**
 * Flow catch handlers that log the caught error; the mode selects the message and tag.
 */
public final class ErrorLogLambda extends al.i_2 implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the fresh copy before invokeSuspend runs. invokeSuspend casts it to
     * Throwable and calls methods on it, so it must be non-null by then.
     */
    public Object error;
    public final int mode;
    /**
     * arity goes straight to the superclass; invoke always passes 3, which matches the
     * three-argument interface.
     */
    public ErrorLogLambda(int arity, int mode, Continuation completion) {
        super(arity, completion);
        this.mode = mode;
    }
    /**
     * Modes 0 to 5 store the second argument as error and ignore the first. Any other mode
     * throws.
     */
    public final Object invoke(Object o, Object o1, Object o2) {
        switch (mode) {
            case 0: {
                // The second argument must be a Throwable and the third a Continuation, or the
                // casts throw ClassCastException.
                Throwable e = (Throwable) o1;
                // Each call gets its own object, so two failures handled at the same time never
                // share one error field.
                ErrorLogLambda lambda = new ErrorLogLambda(3, 0, (Continuation) o2);
                lambda.error = e;
                return lambda.invokeSuspend(uk.b0_2.a);
            }
            case 1: {
                Throwable e = (Throwable) o1;
                ErrorLogLambda lambda = new ErrorLogLambda(3, 1, (Continuation) o2);
                lambda.error = e;
                return lambda.invokeSuspend(uk.b0_2.a);
            }
            case 2: {
                Throwable e = (Throwable) o1;
                ErrorLogLambda lambda = new ErrorLogLambda(3, 2, (Continuation) o2);
                lambda.error = e;
                return lambda.invokeSuspend(uk.b0_2.a);
            }
            case 3: {
                Throwable e = (Throwable) o1;
                ErrorLogLambda lambda = new ErrorLogLambda(3, 3, (Continuation) o2);
                lambda.error = e;
                return lambda.invokeSuspend(uk.b0_2.a);
            }
            case 4: {
                Throwable e = (Throwable) o1;
                ErrorLogLambda lambda = new ErrorLogLambda(3, 4, (Continuation) o2);
                lambda.error = e;
                return lambda.invokeSuspend(uk.b0_2.a);
            }
            case 5: {
                Throwable e = (Throwable) o1;
                ErrorLogLambda lambda = new ErrorLogLambda(3, 5, (Continuation) o2);
                lambda.error = e;
                return lambda.invokeSuspend(uk.b0_2.a);
            }
            default:
                // The HTTP client's own request hook that R8 merged into this class, moved out
                // whole to LibraryErrorLogLambda.
                throw new IllegalArgumentException("mode " + mode);
        }
    }


    /**
     * Runs synchronously and never suspends. Every branch passes result to c6.i first, then logs
     * and returns.
     */
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                c6.i(result);
                Throwable e = (Throwable) error;
                // Modes 0 to 3 pass CommonUtils.logError only the message, which can be null,
                // together with a prefix and a tag; the stack trace is not passed on.
                CommonUtils.logError("Error loading available currencies: ", e.getMessage(), "POSViewModel");
                return uk.b0_2.a;
            }
            case 1: {
                c6.i(result);
                Throwable e = (Throwable) error;
                CommonUtils.logError("Error loading categories: ", e.getMessage(), "POSViewModel");
                return uk.b0_2.a;
            }
            case 2: {
                c6.i(result);
                Throwable e = (Throwable) error;
                CommonUtils.logError("Error loading currencies: ", e.getMessage(), "CanteenPOSVM");
                return uk.b0_2.a;
            }
            case 3: {
                c6.i(result);
                Throwable e = (Throwable) error;
                CommonUtils.logError("Error loading categories: ", e.getMessage(), "CanteenPOSVM");
                return uk.b0_2.a;
            }
            case 4: {
                c6.i(result);
                Throwable e = (Throwable) error;
                // Modes 4 and 5 hand the whole Throwable to Log.e, so the stack trace reaches the
                // log as well.
                Log.e("ActivateViewModel", "Error fetching PRINEZO config after activation", e);
                return uk.b0_2.a;
            }
            case 5: {
                c6.i(result);
                Throwable e = (Throwable) error;
                Log.e("ConfigViewModel", "Error loading items", e);
                return uk.b0_2.a;
            }
            default:
                // The HTTP client's own request hook that R8 merged into this class, moved out
                // whole to LibraryErrorLogLambda.
                throw new IllegalArgumentException("mode " + this.mode);
        }

    }
}
