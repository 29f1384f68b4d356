/*
 * Suspension frame for ConnectionHandler.disconnect: label and result persist between resumptions,
 * and invokeSuspend records the result, sets label's top bit and calls disconnect with this frame.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class DisconnectContinuation extends Continuation {

    public int label;
    public Object result;
    public final ConnectionHandler owner;

    public DisconnectContinuation(ConnectionHandler connectionHandler, Continuation continuation) {
        super(continuation);
        this.owner = connectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.disconnect(this);
    }
}
