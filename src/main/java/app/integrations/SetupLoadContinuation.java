/*
 * Keeps the state of a suspended IntegrationSetupViewModel.generateOAuthUrl call. On resume it
 * stores the result, sets the top bit of label and calls that method again with the owning view
 * model and itself.
 */
package app.integrations;

import frames.SuspendFrame;

public final class SetupLoadContinuation extends SuspendFrame {
    public int label;
    public Object result;
    public String text;
    public final IntegrationSetupViewModel owner;

    public SetupLoadContinuation(IntegrationSetupViewModel viewModel, SuspendFrame continuation) {
        this.owner = viewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return IntegrationSetupViewModel.generateOAuthUrl(this.owner, this);
    }
}
