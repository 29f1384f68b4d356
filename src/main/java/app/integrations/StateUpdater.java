/*
 * Produces three no-argument callbacks, chosen by kind, that rewrite the view model's uiStateFlow.
 * Each copies the current IntegrationUiState2 with different arguments and mask. Kind 1 also
 * launches work through no.z_2.z on x0_2.i of the view model, with a FiscalCounterRepository
 * instance.
 */
package app.integrations;

import androidx.lifecycle.x0_2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final IntegrationSetupViewModel viewModel;
    public final int kind;

    
    public StateUpdater(IntegrationSetupViewModel viewModel, int ord) {
    
        this.kind = ord;
        this.viewModel = viewModel;
    }

    @Override
    public final java.lang.Object invoke() {
        // Each branch retries until its state update is applied atomically.
        switch (kind) {
            case 0:
                final MutableStateFlow stateFlow = viewModel.uiStateFlow;
                java.lang.Object value;
                do {
                    // compareAndSet compares against the snapshot just read. If another update
                    // lands in between, the loop rebuilds the copy from the newer state instead of
                    // overwriting that update.
                    value = stateFlow.getValue();
                } while (!stateFlow.compareAndSet(value, IntegrationUiState2.copy((IntegrationUiState2)value, null, null, null, null, false, null, false, false, null, 927)));
                return uk.b0_2.a;
            case 1:
                final IntegrationSetupViewModel integrationSetupViewModel = viewModel;
                final MutableStateFlow stateFlow2 = integrationSetupViewModel.uiStateFlow;
                java.lang.Object value2;
                do {
                    value2 = stateFlow2.getValue();
                } while (!stateFlow2.compareAndSet(value2, IntegrationUiState2.copy((IntegrationUiState2)value2, null, null, null, null, false, null, false, true, null, 639)));
                // The launch follows the state update, so the new state is already published when
                // the work starts.
                no.z_2.z(x0_2.i(integrationSetupViewModel), null, null, new FiscalCounterRepository(integrationSetupViewModel, null, 1), 3);
                return uk.b0_2.a;
            default:
                final MutableStateFlow stateFlow3 = viewModel.uiStateFlow;
                java.lang.Object value3;
                do {
                    value3 = stateFlow3.getValue();
                } while (!stateFlow3.compareAndSet(value3, IntegrationUiState2.copy((IntegrationUiState2)value3, null, null, null, null, false, null, false, false, null, 303)));
                return uk.b0_2.a;
            }
    }
}
