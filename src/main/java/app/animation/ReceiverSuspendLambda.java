/*
 * Suspend lambda whose receiver is a WindowInsets2. When it runs, it dispatches the captured
 * velocity to that receiver's ScrollController through the controller's active scope. invoke
 * builds a fresh copy bound to the receiver through create and runs it at once, returning Unit, so
 * no call here suspends.
 */
package app.animation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.printsync.c6;

public final class ReceiverSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and copied into each instance that create builds.
     */
    public final long velocity;

    public ReceiverSuspendLambda(long velocity, Continuation continuation) {
        super(2, continuation);
        this.velocity = velocity;
    }

    public Object receiver;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The casts require obj to be a WindowInsets2 and obj2 to be a Continuation.
        ReceiverSuspendLambda lambda = (ReceiverSuspendLambda) create((WindowInsets2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        ReceiverSuspendLambda lambda = new ReceiverSuspendLambda(velocity, continuation);
        lambda.receiver = obj;
        return lambda;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes to c6.i before any work is done.
        c6.i(obj);
        ScrollController controller = ((WindowInsets2) this.receiver).controller;
        // The final argument 1 is passed through as given.
        controller.dispatchScroll(controller.activeScope, this.velocity, 1);
        return Unit.INSTANCE;
    }
}
