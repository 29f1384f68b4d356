/*
 * Resume object for WiivaApplication.initPushNotifications: invokeSuspend stores the result, sets
 * the sign bit of state while keeping its lower bits, and calls that static method with the
 * application and itself.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import net.lorsavia.zw.wiiva.WiivaApplication;

public final class AppContinuation extends ContinuationImpl {
    public final WiivaApplication application;
    public Object result;
    public int state;

    public AppContinuation(WiivaApplication application, ContinuationImpl completion) {
        super(completion);
        this.application = application;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return WiivaApplication.initPushNotifications(application, this);
    }
}
