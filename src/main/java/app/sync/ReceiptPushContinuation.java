/*
 * Re-enters PurchaseReceiptSyncRepository.saveLocal on resumption; besides the receipt DTO it has
 * a PurchaseReceiptEntity field named cursor.
 */
package app.sync;

import al.ContinuationImpl;
import app.db.entity.PurchaseReceiptEntity;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.PurchaseReceiptDto;

// Continuation of PurchaseReceiptSyncRepository.saveLocal
public final class ReceiptPushContinuation extends ContinuationImpl {
    public final PurchaseReceiptSyncRepository repository;
    public Object result;
    public PurchaseReceiptDto receipt;
    public PurchaseReceiptEntity cursor;
    public int stateBits;

    public ReceiptPushContinuation(PurchaseReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets the top bit only, so a stateBits of 1 becomes -2147483647.
        this.stateBits |= Integer.MIN_VALUE;
        // saveLocal's return value is passed back unwrapped.
        return repository.saveLocal(null, this);
    }
}
