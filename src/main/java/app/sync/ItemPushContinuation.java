/*
 * Re-enters ItemSyncRepository.upsertToRemote after resumption, saving the resumed value and
 * passing null for the item plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ItemDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of ItemSyncRepository.upsertToRemote
public final class ItemPushContinuation extends ContinuationImpl {
    public final ItemSyncRepository repository;
    public Object result;
    public ItemDto item;
    public int stateBits;

    public ItemPushContinuation(ItemSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.upsertToRemote(null, this);
        // The suspension marker is caught by an identity check and returned as is; any finished
        // value is wrapped by Result.box before it goes back.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
