/*
 * Holds the saved state of a suspended IntegrationBgService.checkActiveIntegrations call, with an
 * iterator and a label kept for the resumed call. On resume, invokeSuspend records the result,
 * sets the resume bit and re-enters checkActiveIntegrations with this object.
 */
package app.integration;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object result;
    public int resultMask;
    public final IntegrationBgService service;
    /**
     * Nothing here assigns this field or label; they stay null and zero until the resumed method
     * fills them in.
     */
    public Iterator iterator;
    public int label;

    public ContinuationState(IntegrationBgService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells checkActiveIntegrations that it is resuming from this object.
        this.resultMask |= Integer.MIN_VALUE;
        Object output = this.service.checkActiveIntegrations(this);
        return output;
    }
}
