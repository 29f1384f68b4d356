/*
 * Retains the suspended state of HsCodeRepository.isHsCodeExempt so the exemption check can
 * continue after an asynchronous step.
 */
package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceStepContinuationV0 extends ContinuationImpl {
    public int label;
    public Object result;

    public final HsCodeRepository owner;

    public ServiceStepContinuationV0(HsCodeRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stores the delivered value and flags a resumption in label's sign bit, then calls
        // isHsCodeExempt with this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.isHsCodeExempt(null, this);
    }
}
