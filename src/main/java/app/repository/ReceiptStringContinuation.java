/*
 * Preserves the state of ReceiptRepositoryImpl.updateReceipt across suspensions, keeping the
 * receipt and its number for the steps after an awaited call.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.prinezo.Receipt;

public final class ReceiptStringContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public Receipt entity;
    /**
     * Receipt number kept from before the suspension.
     */
    public String receiptNo;

    public final ReceiptRepositoryImpl owner;

    public ReceiptStringContinuation(ReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state to flag a resumption, then re-enters updateReceipt with this
        // object.
        this.state |= Integer.MIN_VALUE;
        return owner.updateReceipt(null, this);
    }
}
