/*
 * Resume state for ReceiptSubmitter.syncReceiptGlobalNo. Two int fields keep that method's numeric
 * locals while it is suspended, and invokeSuspend calls it with a null and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

public final class SyncReceiptGlobalNoContinuation extends ContinuationImpl {
    public int secondNumber;
    public Object result;
    public int label;
    public int firstNumber;
    public final ReceiptSubmitter service;

    public SyncReceiptGlobalNoContinuation(ReceiptSubmitter service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return service.syncReceiptGlobalNo(null, this);
    }
}
