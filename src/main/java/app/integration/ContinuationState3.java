/*
 * Holds the saved state of a suspended import call on IntegrationBgService. On resume,
 * invokeSuspend stores the incoming result, sets the resume bit and calls that same import method
 * again with this object.
 */
package app.integration;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState3 extends ContinuationImpl {
    public Object result;
    public int resultMask;
    public final IntegrationBgService service;

    public ContinuationState3(IntegrationBgService service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flagging the resume with the sign bit lets the import method pick up from this state and
        // not start over.
        this.resultMask |= Integer.MIN_VALUE;
        Object output = this.service.runSalesIntellectImport(this);
        return output;
    }
}
