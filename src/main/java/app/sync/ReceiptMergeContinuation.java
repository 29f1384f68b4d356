/*
 * Re-enters ConflictResolver.merge when a suspended step resumes. It keeps the resumed value in
 * result and hands merge this continuation, whose fields hold a key, a receipt response, an id, an
 * entity and a ConflictResolution.
 */
package app.sync;

import al.ContinuationImpl;
import net.lorsavia.zw.wiiva.data.local.entity.ReceiptEntity;
import net.lorsavia.zw.wiiva.data.remote.supabase.dto.ReceiptResponseDto;

// Continuation of ConflictResolver.merge
public final class ReceiptMergeContinuation extends ContinuationImpl {
    public final ConflictResolver resolver;
    public Object result;
    public String key;
    public ReceiptResponseDto receiptResponse;
    public String receiptId;
    public ReceiptEntity receiptEntity;
    public ConflictResolution snapshot;
    public int stateBits;

    public ReceiptMergeContinuation(ConflictResolver resolver, ContinuationImpl completion) {
        super(completion);
        this.resolver = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // All four leading arguments are null, and merge's return value goes back unwrapped.
        return resolver.merge(null, null, null, null, this);
    }
}
