/*
 * Re-enters ReceiptSyncRepository.deletePage on resumption, storing the resumed value and passing
 * null plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of ReceiptSyncRepository.deletePage
public final class TimestampQueryContinuation7 extends ContinuationImpl {
    public final ReceiptSyncRepository repository;
    public Object result;
    public Long timestamp;
    public int stateBits;

    public TimestampQueryContinuation7(ReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and leaves the lower bits, so 1 becomes -2147483647.
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.deletePage(null, this);
        // The marker is returned unboxed, and other results go through Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
