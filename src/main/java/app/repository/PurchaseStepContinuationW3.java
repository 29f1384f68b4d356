/*
 * Retains the state of PurchaseReceiptRepositoryImpl.updateReceipt across suspensions, including
 * the base receipt the update started from.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.lorsavia.zw.wiiva.domain.model.PurchaseReceiptData;

public final class PurchaseStepContinuationW3 extends ContinuationImpl {
    public int label;
    public Object result;
    /**
     * Receipt data kept from before the suspension so that the update can build on it when it
     * resumes.
     */
    public PurchaseReceiptData base;

    public final PurchaseReceiptRepositoryImpl owner;

    public PurchaseStepContinuationW3(PurchaseReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the resumed value and raises label's high bit before re-entering updateReceipt
        // with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.updateReceipt(null, null, this);
    }
}
