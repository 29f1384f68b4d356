/*
 * Suspended state of the static QueryRequest.sync, keeping index and count between resumes.
 */
package app.fiscal4;

import app.query.QueryRequest;

public final class SyncContinuation extends al.c_2 {
    public int index;
    public int count;
    public Object result;
    public int label;
    public final QueryRequest queryRequest;

    public SyncContinuation(QueryRequest queryRequest, al.c_2 completion) {
        super(completion);
        this.queryRequest = queryRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The request is passed first as the static method's receiver; the return is unboxed.
        return QueryRequest.sync(this.queryRequest, 0, 0, null, this);
    }
}
