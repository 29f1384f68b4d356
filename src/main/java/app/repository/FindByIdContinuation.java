/*
 * Holds the suspended state of ReceiptRepositoryImpl.findById; each resume saves the value in
 * result and re-enters findById with 0L and this object as continuation.
 */
package app.repository;

public final class FindByIdContinuation extends al.c_2 {
    public int label;
    public final ReceiptRepositoryImpl owner;
    public Object result;

    public FindByIdContinuation(ReceiptRepositoryImpl receiptRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = receiptRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findById(0L, this);
    }
}
