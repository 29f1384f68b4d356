/*
 * Resume state for StepLambda.processResult. success keeps its Success local across suspension,
 * and invokeSuspend calls it with a null and this object. Its completion may be any Continuation.
 */
package app.fiscal4;

import al.ContinuationImpl;

import app.background.StepLambda;
import app.certificates.Success;

import kotlin.coroutines.Continuation;

public final class StatusPollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Success success;
    public final StepLambda poller;

    public StatusPollContinuation(StepLambda stepLambda, Continuation continuation) {
        super(continuation);
        this.poller = stepLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.poller.processResult(null, this);
    }
}
