/*
 * Resumes PurchaseReceiptSyncRepository.saveRemote: invokeSuspend records the resumed value, sets
 * the top bit of stateBits and calls saveRemote again with a null receipt and itself.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.PurchaseReceiptDto;
import uk.Result;
import zk.CoroutineSingletons;

// Continuation of PurchaseReceiptSyncRepository.saveRemote
public final class ReceiptDeleteContinuation extends ContinuationImpl {
    public final PurchaseReceiptSyncRepository repository;
    public Object result;
    public PurchaseReceiptDto receipt;
    public int stateBits;

    public ReceiptDeleteContinuation(PurchaseReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        Object res = repository.saveRemote(null, this);
        // The suspension marker is returned unboxed so the caller can recognise it; other values
        // are wrapped by Result.box.
        return res == CoroutineSingletons.COROUTINE_SUSPENDED ? res : Result.box(res);
    }
}
