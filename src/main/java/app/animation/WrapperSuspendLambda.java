/*
 * One three-argument suspend lambda class serving three behaviours picked by label. invoke casts
 * its arguments by label: a CoroutineScope with a packed offset, a CoroutineScope with a Number,
 * or a GestureScope with a packed value. It then builds a fresh instance with the same label and
 * the given continuation and runs it at once. In every label, invokeSuspend only hands the
 * incoming result to c6.i and returns Unit, so no branch suspends.
 */
package app.animation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import app.printsync.c6;
import kotlinx.coroutines.CoroutineScope;

public final class WrapperSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * 0 and 1 have their own branches; any other value takes the GestureScope branch.
     */
    public final int label;

    public WrapperSuspendLambda(int arity, int label, Continuation continuation) {
        super(arity, continuation);
        this.label = label;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.label) {
            case 0:
            {
                CoroutineScope scope = (CoroutineScope) obj;
                // The conversion runs on obj2 here, so an argument of the wrong type fails at this
                // point.
                long offset = h3.Offsets.packedOf(obj2);
                Continuation continuation = (Continuation) obj3;
                // A new instance per call means the shared instance keeps no state from any call.
                WrapperSuspendLambda lambda = new WrapperSuspendLambda(3, 0, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1:
            {
                CoroutineScope scope = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                Continuation continuation = (Continuation) obj3;
                WrapperSuspendLambda lambda = new WrapperSuspendLambda(3, 1, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default:
            {
                // The cast requires obj to be a GestureScope; a CoroutineScope passed under this
                // label fails here.
                GestureScope scope = (GestureScope) obj;
                long duration = h3.Offsets.packedOf(obj2);
                Continuation continuation = (Continuation) obj3;
                WrapperSuspendLambda lambda = new WrapperSuspendLambda(3, 2, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Each label runs the same body, so the label changes only which argument casts invoke
        // makes.
        switch (this.label) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                c6.i(obj);
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                c6.i(obj);
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                c6.i(obj);
                return unit;
        }
    }
}
