/*
 * Immutable holder for one StateHolder reference, fixed at construction.
 */
package coroutines;

public final class StateWrapper {
    public final StateHolder state;

    public StateWrapper(StateHolder state) {
        this.state = state;
    }
}
