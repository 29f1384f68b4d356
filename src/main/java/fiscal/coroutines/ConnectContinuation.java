/*
 * Keeps the suspension state of ConnectionHandler.connect; on resume it records the value, sets
 * the sign bit of label and calls connect again with itself.
 */
package fiscal.coroutines;

import suspending.Continuation;

public final class ConnectContinuation extends Continuation {

    public int label;
    public Object result;
    public final ConnectionHandler owner;

    public ConnectContinuation(ConnectionHandler connectionHandler, Continuation continuation) {
        super(continuation);
        this.owner = connectionHandler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.connect(this);
    }
}
