/*
 * Saves the suspended state of ConnectionHandler.close: label and result live here between
 * resumptions, and resuming records the value, sets label's top bit and re-enters close with this
 * same object.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class CloseContinuation extends Continuation {

    public int label;
    public Object result;
    public final ConnectionHandler owner;

    public CloseContinuation(ConnectionHandler connectionHandler, Continuation continuation) {
        super(continuation);
        this.owner = connectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.close(this);
    }
}
