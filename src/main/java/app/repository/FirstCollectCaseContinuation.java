package app.repository;

import app.db.queries.CaseCollector;

public final class FirstCollectCaseContinuation extends al.c_2 {
    public int label;
    public final CaseCollector owner;
    public Object result;

    public FirstCollectCaseContinuation(CaseCollector caseCollector, yk.c_2 continuation) {
        super(continuation);
        this.owner = caseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells collectCase that this is a resume, so it reads its state from this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectCase(null, this);
    }
}
