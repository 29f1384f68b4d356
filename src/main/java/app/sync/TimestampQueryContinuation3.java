/*
 * Resumes BalanceAccountSyncRepository.deletePage, keeping the resumed value in result and calling
 * deletePage again with a null first argument and itself.
 */
package app.sync;

import al.ContinuationImpl;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of BalanceAccountSyncRepository.deletePage
public final class TimestampQueryContinuation3 extends ContinuationImpl {
    public final BalanceAccountSyncRepository repository;
    public Object result;
    public Long timestamp;
    public int stateBits;

    public TimestampQueryContinuation3(BalanceAccountSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set while the lower bits stay, so 2 becomes -2147483646.
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.deletePage(null, this);
        // Results that are not the marker are boxed.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
