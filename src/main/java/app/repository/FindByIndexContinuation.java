/*
 * Holds the suspended state of ReceiptRepositoryImpl.findByIndex; each resume saves the value in
 * result and re-enters findByIndex with 0 and this object as continuation.
 */
package app.repository;

public final class FindByIndexContinuation extends al.c_2 {
    public int label;
    public final ReceiptRepositoryImpl owner;
    public Object result;

    public FindByIndexContinuation(ReceiptRepositoryImpl receiptRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = receiptRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findByIndex(0, this);
    }
}
