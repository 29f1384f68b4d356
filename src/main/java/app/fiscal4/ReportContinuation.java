/*
 * Resume state for MultiTypeWrapper.sendFeedback. With no extra fields, only label and result
 * cross a suspension, and invokeSuspend calls the method with two nulls and this object.
 */
package app.fiscal4;

import al.ContinuationImpl;

import app.wrapper.MultiTypeWrapper;

public final class ReportContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MultiTypeWrapper reportGenerator;

    public ReportContinuation(MultiTypeWrapper multiTypeWrapper, ContinuationImpl continuation) {
        super(continuation);
        this.reportGenerator = multiTypeWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.reportGenerator.sendFeedback(null, null, this);
    }
}
