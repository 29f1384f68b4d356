/*
 * Wraps a Function0 so that calling it runs the stored action only when the skip flag captured at
 * construction is false, and returns b0_2.a either way. The index is stored and switched on, but
 * every branch behaves the same.
 */
package app.printer3;

import kotlin.jvm.functions.Function0;

import uk.b0_2;

/**
 * Invokes an action only when the guard flag is false.
 */
public final class ConditionalActionLambda implements Function0 {

    public final int index;
    public final boolean skip;
    public final Function0 action;

    public ConditionalActionLambda(int index, Function0 action, boolean skip) {
        this.index = index;
        this.skip = skip;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                if (!skip) action.invoke();
                break;
            case 1:
                if (!skip) action.invoke();
                break;
            default:
                if (!skip) action.invoke();
                break;
        }
        return b0_2.a;
    }
}
