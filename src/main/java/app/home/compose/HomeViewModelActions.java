/*
 * Runs actions on the HomeViewModel, chosen by classId. Indices 0 and 1, and any value other than
 * 2, pass a new SessionLogoutFlow built with mode 0 or 1 to z_2.z, together with
 * x0_2.i(viewModel). Index 2 clears the close-day failure state.
 */
package app.home.compose;

import androidx.lifecycle.x0_2;
import app.certificates.ApiEmpty;
import kotlin.jvm.functions.Function0;
import coroutines.z_2;
import kotlinx.coroutines.flow.MutableStateFlow;
import uk.Unit;

/**
 * {@code () -> Unit} callbacks that act on the {@link HomeViewModel}, selected by index.
 */
public final class HomeViewModelActions implements Function0 {

    public final int classId;

    public final HomeViewModel viewModel;

    public HomeViewModelActions(HomeViewModel viewModel, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                HomeViewModel viewModel = this.viewModel;
                // Indices 0 and 1 build the same SessionLogoutFlow with mode 0, so these two
                // callbacks behave alike; only the default branch uses mode 1.
                z_2.z(x0_2.i(viewModel), null, null, new SessionLogoutFlow(viewModel, null, 0), 3);
                break;
            }
            case 1: {
                HomeViewModel viewModel = this.viewModel;
                z_2.z(x0_2.i(viewModel), null, null, new SessionLogoutFlow(viewModel, null, 0), 3);
                break;
            }
            case 2: {
                // Clears the failure and resets the result state.
                HomeViewModel viewModel = this.viewModel;
                // Pairs with HomeEventCollector index 0, which fills both of these flows when
                // closing the day fails.
                viewModel.get_dayProcessingFailure().setValue(null);
                MutableStateFlow resultState = viewModel.get_resultState();
                resultState.setValue(ApiEmpty.INSTANCE);
                break;
            }
            default: {
                HomeViewModel viewModel = this.viewModel;
                z_2.z(x0_2.i(viewModel), null, null, new SessionLogoutFlow(viewModel, null, 1), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
