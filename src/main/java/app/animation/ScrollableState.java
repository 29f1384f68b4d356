/*
 * FlingBehavior backed by a delta function. scrollBy sends a delta straight to onDelta, while
 * scrollDelta wraps the same function and also updates the forward and backward flags. scroll runs
 * a g2_2 block, built from this state, the priority and the caller's block, through no.z_2.k. It
 * returns the suspension marker if that suspends, and Unit otherwise. All three state flags start
 * false.
 */
package app.animation;

import app.coroutine2.g2_2;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScrollableState implements FlingBehavior {
    public final Function1 onDelta;
    public final ObservableDeltaTracker scrollDelta;
    public final j1.u0_2 velocityTracker;
    public final p2.g1_2 scrollInProgress;
    public final p2.g1_2 forwardState;
    public final p2.g1_2 backwardState;

    public ScrollableState(Function1 f) {
        this.onDelta = f;
        this.scrollDelta = new ObservableDeltaTracker(this);
        this.velocityTracker = new j1.u0_2();
        Boolean initial = Boolean.FALSE;
        this.scrollInProgress = p2.b_2.t(initial);
        this.forwardState = p2.b_2.t(initial);
        this.backwardState = p2.b_2.t(initial);
    }

    @Override
    public final boolean isScrollInProgress() {
        return (Boolean) this.scrollInProgress.getValue();
    }

    @Override
    public final float scrollBy(float value) {
        // Unlike scrollDelta, this path leaves the forward and backward flags untouched.
        return ((Number) this.onDelta.invoke(value)).floatValue();
    }

    @Override
    public final Object scroll(j1.q0_2 scrollPriority, Function2 function2, ContinuationImpl continuation) {
        Object k = no.z_2.k(new g2_2(this, scrollPriority, function2, null, 14), continuation);
        // Passing the suspension marker through lets the caller suspend; any other result is
        // replaced by Unit.
        return k == CoroutineSingletons.COROUTINE_SUSPENDED ? k : Unit.INSTANCE;
    }
}
