/*
 * Resume object for AppInitializer.initialize: invokeSuspend stores the result, sets the sign bit
 * of state while keeping its lower bits, and re-enters that method with itself.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitializeContinuation extends ContinuationImpl {
    public final AppInitializer initializer;
    public Object result;
    public int state;

    public InitializeContinuation(AppInitializer initializer, ContinuationImpl completion) {
        super(completion);
        this.initializer = initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return initializer.initialize(this);
    }
}
