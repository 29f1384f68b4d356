/*
 * Suspension frame for SessionCoordinator.handleStateN; resuming stores the incoming value, marks
 * label with its top bit and re-enters handleStateN with a null first argument and this frame.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class ContinuationN extends Continuation {

    public int label;
    public Object result;
    public final SessionCoordinator owner;

    public ContinuationN(SessionCoordinator sessionCoordinator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = sessionCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleStateN(null, this);
    }
}
