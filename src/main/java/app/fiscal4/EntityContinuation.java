/*
 * Suspended state of ReceiptFlowCollector.collectCommand, holding the ApiResult across a
 * suspension.
 */
package app.fiscal4;

import app.certificates.ApiResult;
import kotlin.coroutines.Continuation;

public final class EntityContinuation extends al.c_2 {
    public ApiResult apiResult;
    public Object result;
    public int label;
    public final ReceiptFlowCollector receiptFlowCollector;

    /**
     * Takes a plain kotlin Continuation as completion, unlike the sibling classes that take
     * al.c_2; both go to the same superclass constructor.
     */
    public EntityContinuation(ReceiptFlowCollector receiptFlowCollector, Continuation completion) {
        super(completion);
        this.receiptFlowCollector = receiptFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.receiptFlowCollector.collectCommand(null, this);
    }
}
