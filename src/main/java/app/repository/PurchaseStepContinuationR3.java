/*
 * Holds the suspended state of PurchaseReceiptRepositoryImpl.deleteReceipt so that the deletion
 * can resume from its recorded step.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseStepContinuationR3 extends ContinuationImpl {
    public int label;
    public Object result;

    public final PurchaseReceiptRepositoryImpl owner;

    public PurchaseStepContinuationR3(PurchaseReceiptRepositoryImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the delivered value and sets label's top bit so deleteReceipt recognises a
        // resumption when it is re-entered.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.deleteReceipt(null, this);
    }
}
