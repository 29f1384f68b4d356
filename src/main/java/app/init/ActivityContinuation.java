/*
 * Resume object for MainActivity.handleDirectUpdateCheck: invokeSuspend stores the resumed result,
 * sets the sign bit of state while keeping its lower bits, and calls that method again with
 * itself.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.MainActivity;

public final class ActivityContinuation extends ContinuationImpl {
    public final MainActivity activity;
    public Object result;
    public int state;

    public ActivityContinuation(MainActivity activity, ContinuationImpl completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return activity.handleDirectUpdateCheck(this);
    }
}
