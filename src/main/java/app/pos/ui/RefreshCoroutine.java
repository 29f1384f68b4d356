/*
 * Coroutine body that calls p_2.b on a FocusRequester once each time it is launched. create copies
 * the requester into a new instance for a new Continuation. invoke builds that copy and runs its
 * body at once, and both modes behave the same.
 */
package app.pos.ui;

import androidx.compose.ui.focus.FocusRequester;
import app.printsync.c6;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class RefreshCoroutine extends al.i_2 implements Function2<Object, Object, Object> {
    public final int mode;
    public final FocusRequester service;

    public RefreshCoroutine(FocusRequester service, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.service = service;
    }

    /**
     * The value argument is not kept; mode 0 stays 0 and any other mode becomes 1.
     */
    public final Continuation create(Object value, Continuation completion) {
        switch (mode) {
            case 0:
                return new RefreshCoroutine(service, completion, 0);
            default:
                return new RefreshCoroutine(service, completion, 1);
        }
    }


    /**
     * Never suspends; result goes to c6.i before the requester is used.
     */
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0:
                c6.i(result);
                p_2.b(service);
                return uk.b0_2.a;
            default:
                c6.i(result);
                p_2.b(service);
                return uk.b0_2.a;
        }
    }

    /**
     * Each call makes a fresh instance, so this object serves only as a template. The body's
     * return value is dropped in favour of uk.b0_2.a.
     */
    public final Object invoke(Object scope, Object completion) {
        switch (mode) {
            case 0: {
                RefreshCoroutine coroutine = (RefreshCoroutine) this.create(scope, (Continuation) completion);
                coroutine.invokeSuspend(uk.b0_2.a);
                return uk.b0_2.a;
            }
            default: {
                RefreshCoroutine coroutine = (RefreshCoroutine) this.create(scope, (Continuation) completion);
                coroutine.invokeSuspend(uk.b0_2.a);
                return uk.b0_2.a;
            }
        }
    }
}
