/*
 * Suspended state of QueryRequest.queryPage: two string builders, a list and loop counters stay
 * here between resumes.
 */
package app.fiscal4;

import app.query.QueryRequest;
import java.util.List;

public final class BuildTextContinuation extends al.c_2 {
    public StringBuilder builder;
    public StringBuilder lineBuilder;
    public Object result;
    public int label;
    public int index;
    public int count;
    public List items;
    public final QueryRequest queryRequest;

    public BuildTextContinuation(QueryRequest queryRequest, al.c_2 completion) {
        super(completion);
        this.queryRequest = queryRequest;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the boxing variants, queryPage's result is returned as is, suspension marker
        // included.
        return this.queryRequest.queryPage(0, 0, null, this);
    }
}
