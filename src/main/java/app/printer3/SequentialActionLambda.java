package app.printer3;

import jl.a_2;

import uk.b0_2;

/**
 * Invokes two actions one after the other.
 */
public final class SequentialActionLambda implements a_2 {

    public final int index;
    public final a_2 first;
    public final a_2 second;

    public SequentialActionLambda(a_2 first, a_2 second, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // second runs only if first returns normally. Both branches are identical, so
                // index does not change behaviour.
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
