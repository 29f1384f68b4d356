/*
 * Holds the suspended state of ReceiptRepositoryImpl.findByFiscalDayAndStatuses; each resume saves
 * the value in result and re-enters that method with 0, null and itself.
 */
package app.repository;

public final class FindByFiscalDayAndStatusesContinuation extends al.c_2 {
    public int label;
    public final ReceiptRepositoryImpl owner;
    public Object result;

    public FindByFiscalDayAndStatusesContinuation(ReceiptRepositoryImpl receiptRepositoryImpl, al.c_2 continuation) {
        super(continuation);
        this.owner = receiptRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Under the Kotlin coroutine convention, this sign bit flags the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.findByFiscalDayAndStatuses(0, null, this);
    }
}
