/*
 * Resume object for AppInitializer.issueDeviceCertificate: invokeSuspend stores the result, sets
 * the sign bit of state, and re-enters that method with itself, passing 0 and null for the other
 * two arguments on every resume.
 */
package app.init;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IssueDeviceCertificateContinuation extends ContinuationImpl {
    public final AppInitializer initializer;
    public Object result;
    public int state;

    public IssueDeviceCertificateContinuation(AppInitializer initializer, ContinuationImpl completion) {
        super(completion);
        this.initializer = initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return initializer.issueDeviceCertificate(0, this, null);
    }
}
