/*
 * Suspension frame for SessionCoordinator.handleStateB; it saves a StateHolder across suspensions
 * and, on resume, re-enters handleStateB with a null first argument and itself.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class StateContinuationB extends Continuation {

    public Object result;
    public int label;
    public StateHolder state;
    public final SessionCoordinator owner;

    public StateContinuationB(SessionCoordinator sessionCoordinatorState, Continuation continuation) {
        super(continuation);
        this.owner = sessionCoordinatorState;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleStateB(null, this);
    }
}
