/*
 * Re-enters ReceiptSyncRepository.upsertLocalEntity when resumed, storing the resumed value in
 * result and passing a null response plus this continuation.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto;

// Continuation of ReceiptSyncRepository.upsertLocalEntity
public final class ReceiptResponsePushContinuation extends ContinuationImpl {
    public final ReceiptSyncRepository repository;
    public Object result;
    public ReceiptResponseDto receiptResponse;
    public int stateBits;

    public ReceiptResponsePushContinuation(ReceiptSyncRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit and keeps the rest, so 2 becomes -2147483646.
        this.stateBits |= Integer.MIN_VALUE;
        // The return value, suspension marker included, goes back without Result.box.
        return repository.upsertLocalEntity(null, this);
    }
}
