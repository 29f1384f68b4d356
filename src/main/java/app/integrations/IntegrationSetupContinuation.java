/*
 * Holds the resumable state of IntegrationSetupViewModel.checkIntegrationStatus: a label, the last
 * result, and slots for an Exception and an IntegrationSetup. On resume, invokeSuspend stores the
 * result and calls that method again with this object.
 */
package app.integrations;

import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup;

public final class IntegrationSetupContinuation extends al.c_2 {
    public final IntegrationSetupViewModel owner;
    public java.lang.Object result;
    public int label;
    public Exception error;
    public IntegrationSetup setup;

    public IntegrationSetupContinuation(IntegrationSetupViewModel owner, al.c_2 t) {
        super(t);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Passing this object back lets the method continue from the recorded label.
        return owner.checkIntegrationStatus(null, this);
    }
}
