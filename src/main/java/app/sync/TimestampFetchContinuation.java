/*
 * Resumes AccountSyncRepository.deletePage. The resumed value is stored, stateBits gets its top
 * bit, and deletePage is called again with null and this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of AccountSyncRepository.deletePage
public final class TimestampFetchContinuation extends ContinuationImpl {
    public final AccountSyncRepository repository;
    public Object result;
    /**
     * A boxed Long, so null is a possible value.
     */
    public Long timestamp;
    public int stateBits;

    public TimestampFetchContinuation(AccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.deletePage(null, this);
        // Only a result that is not the marker is wrapped with Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
