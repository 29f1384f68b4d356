/*
 * Holds the resume state of PurchaseReceiptViewModel.saveManualReceipt. When resumed, it records
 * the incoming result, marks suspendFlags and calls saveManualReceipt again with itself as the
 * continuation.
 */
package purchase;

import al.c_2;

public final class PurchaseLoadContinuation extends c_2 {
    public Object result;
    public final /* synthetic */ PurchaseReceiptViewModel owner;
    public int suspendFlags;
    public PurchaseLoadContinuation(PurchaseReceiptViewModel purchaseReceiptViewModel, c_2 continuation) {
        super(continuation);
        this.owner = purchaseReceiptViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of suspendFlags
        // unchanged.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.saveManualReceipt(null, this);
    }
}
