/*
 * Holds the suspended state of CaseCollector.collectCase for one suspension point; each resume
 * keeps the value in result and calls collectCase again with null and itself as continuation.
 */
package app.repository;

import app.db.queries.CaseCollector;
import kotlin.coroutines.Continuation;

public final class FirstCollectCaseContinuation extends al.c_2 {
    public int label;
    public final CaseCollector owner;
    public Object result;

    public FirstCollectCaseContinuation(CaseCollector caseCollector, Continuation continuation) {
        super(continuation);
        this.owner = caseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectCase(null, this);
    }
}
