/*
 * Runs two stored actions in a fixed order, first then second, on each invoke, and returns b0_2.a.
 * If first throws, second does not run. The index is switched on, but both branches are identical.
 */
package app.printer3;

import kotlin.jvm.functions.Function0;

import uk.b0_2;

/**
 * Invokes two actions one after the other.
 */
public final class SequentialActionLambda implements Function0 {

    public final int index;
    public final Function0 first;
    public final Function0 second;

    public SequentialActionLambda(Function0 first, Function0 second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                first.invoke();
                second.invoke();
                break;
            default:
                first.invoke();
                second.invoke();
                break;
        }
        return b0_2.a;
    }
}
