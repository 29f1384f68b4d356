/*
 * Suspension frame for SessionCoordinator.retry that carries its working state across suspensions:
 * the target coordinator, the attempt counter, its limit, a flag and a SessionLock.
 */
package fiscal.coroutines;

import semaphore.SessionLock;

import suspending.Continuation;

public final class RetryContinuation extends Continuation {

    public Object result;
    public int label;
    public boolean flag;
    public SessionCoordinator target;
    public int attempt;
    public int maxAttempts;
    public SessionLock sessionState;
    public final SessionCoordinator owner;

    public RetryContinuation(SessionCoordinator sessionCoordinator, Continuation continuation) {
        super(continuation);
        this.owner = sessionCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Re-enters retry passing false as its first argument and this frame as the continuation.
        return this.owner.retry(false, this);
    }
}
