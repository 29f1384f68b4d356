/*
 * Holds the paused state of GatewayClient.execute so that a gateway call can continue from its
 * recorded step once an awaited operation finishes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.gateway.GatewayClient;

/**
 * Continuation state for GatewayClient.execute.
 */
public final class GatewayCallContinuationU3 extends ContinuationImpl {
    public Object result;
    /**
     * Tracks which step execute has reached; the top bit is set whenever this object is resumed.
     */
    public int label;

    public final GatewayClient owner;

    public GatewayCallContinuationU3(GatewayClient owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value is stored before re-entry so that execute can pick it up from this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
