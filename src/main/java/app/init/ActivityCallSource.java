/*
 * No-argument Kotlin function that, each time it is invoked, returns one of three MainActivity
 * states picked by mode: 0 gives launch, 1 pending, any other value the default.
 */
package app.init;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.MainActivity;

public final class ActivityCallSource implements Function0 {
    public final MainActivity activity;
    public final int mode;

    public ActivityCallSource(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return activity.getLaunchState();
            }
            case 1: {
                return activity.getPendingState();
            }
            default: {
                return activity.getDefaultState();
            }
        }
    }
}
