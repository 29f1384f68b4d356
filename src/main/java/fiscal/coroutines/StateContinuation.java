/*
 * Suspension frame for SessionCoordinator.handleState; the handler field keeps a ConnectionHandler
 * alive across a suspension, and resuming calls handleState with null and this frame.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class StateContinuation extends Continuation {

    public Object result;
    public int label;
    public ConnectionHandler handler;
    public final SessionCoordinator owner;

    public StateContinuation(SessionCoordinator sessionCoordinatorState, Continuation continuation) {
        super(continuation);
        this.owner = sessionCoordinatorState;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleState(null, this);
    }
}
