/*
 * Re-enters ItemSyncRepository.upsertToLocal when resumed. The resumed value is stored in result,
 * the item argument is null, and this continuation is the second argument.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ItemDto;

// Continuation of ItemSyncRepository.upsertToLocal
public final class ItemDeleteContinuation extends ContinuationImpl {
    public final ItemSyncRepository repository;
    public Object result;
    public ItemDto item;
    public int stateBits;

    public ItemDeleteContinuation(ItemSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // upsertToLocal's return value goes back unwrapped, suspension marker included.
        return repository.upsertToLocal(null, this);
    }
}
