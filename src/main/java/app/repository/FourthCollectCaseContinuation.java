/*
 * Holds the suspended state of CaseCollector.collectCase for one suspension point; a resume stores
 * its value in result, then re-enters collectCase with null and this object as continuation.
 */
package app.repository;

import app.db.queries.CaseCollector;
import kotlin.coroutines.Continuation;

public final class FourthCollectCaseContinuation extends al.c_2 {
    public int label;
    public final CaseCollector owner;
    public Object result;

    public FourthCollectCaseContinuation(CaseCollector caseCollector, Continuation continuation) {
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
