/*
 * Carries the saved state of a suspended SyncStatusDao.summarizeSync call and, when resumed, hands
 * the resume value back by calling summarizeSync again with itself as the continuation.
 */
package app.orders.store;

import java.util.List;

import al.c_2;

public final class ApprovalContinuation extends c_2 {
    public Object result;
    public int labelBits;
    public final SyncStatusDao owner;
    public List ids;

    public ApprovalContinuation(SyncStatusDao owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept on this object so the re-entered summarizeSync can read the value this step resumed
        // with.
        result = obj;
        // Marks the continuation as resumed before re-entering the suspending call.
        labelBits |= Integer.MIN_VALUE;
        return this.owner.summarizeSync(null, this);
    }
}
