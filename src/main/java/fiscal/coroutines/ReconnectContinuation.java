/*
 * Holds the suspended state of ConnectionHandler.reconnect; resuming stores the value, sets
 * label's high bit and re-enters reconnect with this frame.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class ReconnectContinuation extends Continuation {

    public int label;
    public Object result;
    public final ConnectionHandler owner;

    public ReconnectContinuation(ConnectionHandler connectionHandler, Continuation continuation) {
        super(continuation);
        this.owner = connectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reconnect(this);
    }
}
