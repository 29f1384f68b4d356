/*
 * Keeps the state of a suspended IntegrationSetupViewModel.enableIntegration call. On resume it
 * stores the result, sets the top bit of label and calls that method again with the owning view
 * model, a null second argument and itself.
 */
package app.integrations;

import frames.SuspendFrame;
import net.lorsavia.zw.wiiva.domain.model.IntegrationSetup;

public final class SetupSaveContinuation extends SuspendFrame {
    public int label;
    public Object result;
    public IntegrationSetup setup;
    public final IntegrationSetupViewModel owner;

    public SetupSaveContinuation(IntegrationSetupViewModel viewModel, SuspendFrame continuation) {
        this.owner = viewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return IntegrationSetupViewModel.enableIntegration(this.owner, null, this);
    }
}
