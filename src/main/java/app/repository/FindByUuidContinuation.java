/*
 * Holds the suspended state of ReceiptRepositoryImpl.findByUuid; each resume saves the value in
 * result and re-enters findByUuid with null and this object as continuation.
 */
package app.repository;

public final class FindByUuidContinuation extends al.c_2 {
    public int label;
    public final ReceiptRepositoryImpl owner;
    public Object result;

    public FindByUuidContinuation(ReceiptRepositoryImpl receiptRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = receiptRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.findByUuid(null, this);
    }
}
