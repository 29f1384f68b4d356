package beltalix;

import android.content.Context;

import net.lorsavia.zw.wiiva.domain.model.IntegrationRequirement;
import net.lorsavia.zw.wiiva.domain.model.IntegrationUiState;
import net.lorsavia.zw.wiiva.domain.model.PaymentMethod;

import kotlinx.coroutines.flow.MutableStateFlow;
import flows.ReadOnlyStateFlow;
import flows.StateFlows;

public final class BeltalixIntegrationModel implements integrations.PaymentIntegration {
    /**
     * Not set by the constructor; stays null until assigned from outside. Nothing in the program
     * reads or assigns it, so its type is not known here.
     */
    public Object settings;
    public final Context context;
    public final PaymentMethod paymentMethod;
    public final MutableStateFlow uiState;
    public final ReadOnlyStateFlow stateFlow;
    public final IntegrationRequirement requirement;

    public BeltalixIntegrationModel(Context context) {
        this.context = context;
        paymentMethod = PaymentMethod.BELTALIX;
        uiState = StateFlows.create(IntegrationUiState.Idle.INSTANCE);
        // Read-only view over uiState, so observers can collect state but cannot set it.
        stateFlow = new ReadOnlyStateFlow(uiState);
        // The package name is the app this integration requires; the message is shown when it is
        // absent.
        requirement = new IntegrationRequirement("com.beltalix.stellar_wallet", java.util.Collections.emptyList(), "Beltalix app not installed");
    }
}
