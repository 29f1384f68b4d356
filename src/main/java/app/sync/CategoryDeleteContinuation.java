/*
 * Resumes CategorySyncRepository.upsertRemote. The resumed value goes into result, stateBits gets
 * its top bit, and upsertRemote is called again with null and this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CategoryDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of CategorySyncRepository.upsertRemote
public final class CategoryDeleteContinuation extends ContinuationImpl {
    public final CategorySyncRepository repository;
    public Object result;
    public CategoryDto category;
    public int stateBits;

    public CategoryDeleteContinuation(CategorySyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.upsertRemote(null, this);
        // Comparing against the suspension marker by identity keeps the marker unboxed; every
        // other value is wrapped by Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
