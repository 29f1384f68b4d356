/*
 * Keeps the state of a suspended call into IntegrationOAuthCollector.handleOAuthResult; when
 * resumed it re-enters that method with a null first argument, passing itself back along with the
 * delivered result.
 */
package app.integrations;

import coroutine.Resumable;
import frames.SuspendFrame;
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup;

public final class IntegrationRunContinuation extends SuspendFrame {
    public int label;
    public IntegrationSetupViewModel repository;
    public Object result;
    public IntegrationSetup setup;
    public final IntegrationOAuthCollector service;

    public IntegrationRunContinuation(IntegrationOAuthCollector integrationOAuthCollector, Resumable continuation) {
        super(continuation);
        this.service = integrationOAuthCollector;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets only the top bit of label and leaves its lower bits as they were, before handing
        // this frame back.
        this.label |= Integer.MIN_VALUE;
        return this.service.handleOAuthResult(null, this);
    }
}
