/*
 * Resumes CategorySyncRepository.upsertLocal, saving the resumed value before it calls upsertLocal
 * with a null DTO and itself.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.CategoryDto;

// Continuation of CategorySyncRepository.upsertLocal
public final class CategoryPushContinuation extends ContinuationImpl {
    public final CategorySyncRepository repository;
    public Object result;
    public CategoryDto category;
    public int stateBits;

    public CategoryPushContinuation(CategorySyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE has only the top bit set, so the OR turns 0 into -2147483648 and 1
        // into -2147483647.
        this.stateBits |= Integer.MIN_VALUE;
        return repository.upsertLocal(null, this);
    }
}
