/*
 * Keeps the working state of PurchaseReceiptRepositoryImpl.saveReceipt across suspensions. The
 * receipt, entity, amounts and receipt number fields let the save continue with the values it had
 * already computed.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.db.entity.PurchaseReceiptEntity;
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData;

/**
 * Continuation state for PurchaseReceiptRepositoryImpl.saveReceipt.
 */
@SuppressWarnings("UnusedFields")
public final class PurchaseReceiptContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PurchaseReceiptData receipt;
    public PurchaseReceiptEntity signer;
    /**
     * Amount values carried between steps as longs, so they survive the suspension unchanged.
     */
    public long amount;
    public String receiptNo;
    public long taxAmount;

    public final PurchaseReceiptRepositoryImpl owner;

    public PurchaseReceiptContinuation(PurchaseReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the incoming value and sets label's sign bit to flag a resumption, then calls
        // saveReceipt with this continuation.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.saveReceipt(null, this);
    }
}
