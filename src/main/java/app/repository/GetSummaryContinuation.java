/*
 * Holds the suspended state of ReceiptRepositoryImpl.getSummary; each resume saves the incoming
 * value in result and re-enters getSummary with this object as its only argument.
 */
package app.repository;

public final class GetSummaryContinuation extends al.c_2 {
    public int label;
    public final ReceiptRepositoryImpl owner;
    public Object result;

    public GetSummaryContinuation(ReceiptRepositoryImpl receiptRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = receiptRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSummary(this);
    }
}
