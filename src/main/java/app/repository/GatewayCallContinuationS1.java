/*
 * Stores the suspended state of one QueryExecutor.execute invocation, letting the query continue
 * at its saved step when the awaited work completes.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.db.queries.QueryExecutor;

/**
 * Continuation state for QueryExecutor.execute.
 */
public final class GatewayCallContinuationS1 extends ContinuationImpl {
    public Object result;
    /**
     * Step index within execute; its top bit is raised on each resumption.
     */
    public int label;

    public final QueryExecutor owner;

    public GatewayCallContinuationS1(QueryExecutor owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming value is saved first, so execute can read it after it re-enters with this
        // object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
