/*
 * Resume object for AppInitializer.checkDeviceActivation: invokeSuspend stores the resumed result,
 * sets the sign bit of state while keeping its lower bits, and re-enters that method with itself.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckDeviceActivationContinuation extends ContinuationImpl {
    public final AppInitializer initializer;
    public Object result;
    public int state;
    public Integer index;

    public CheckDeviceActivationContinuation(AppInitializer initializer, ContinuationImpl completion) {
        super(completion);
        this.initializer = initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return initializer.checkDeviceActivation(this);
    }
}
