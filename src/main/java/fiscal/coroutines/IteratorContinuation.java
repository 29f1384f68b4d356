/*
 * Suspension frame for SessionCoordinator.iterate that keeps the loop position across suspensions:
 * the iterator and the index survive here between resumptions.
 */
package fiscal.coroutines;

import java.util.Iterator;

import suspending.Continuation;

public final class IteratorContinuation extends Continuation {

    public int index;
    public int flags;
    public Object result;
    public Iterator iterator;
    public final SessionCoordinator owner;

    public IteratorContinuation(SessionCoordinator paymentHandler, Continuation continuation) {
        super(continuation);
        this.owner = paymentHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Here the state bit goes into flags rather than a field named label before iterate is
        // re-entered.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.iterate(this);
    }
}
