/*
 * Zero-argument callbacks that update the onboarding view model's state flow, chosen by classId.
 * ClassId 1 only sets the state to RetryAction. Every other classId, including unexpected values
 * that reach the default case, sets the state to FinishAction and then calls refresh on the view
 * model. Each invoke returns Unit.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import uk.Unit;

public final class StateActions implements Function0 {
    public final int $r8$classId;
    public final OnboardingViewModel f$0;

    public StateActions(OnboardingViewModel onboardingViewModel, int classId) {
        this.$r8$classId = classId;
        this.f$0 = onboardingViewModel;
    }

    @Override
    public final Object invoke() {
        switch ($r8$classId) {
            case 0:
                {
                    OnboardingViewModel viewModel = f$0;
                    MutableStateFlow state = viewModel.state;
                    // The state is set before refresh is called, so refresh runs with FinishAction
                    // already in the flow.
                    state.setValue(FinishAction.INSTANCE);
                    viewModel.refresh();
                    break;
                }
            case 1:
                {
                    MutableStateFlow state = f$0.state;
                    // Unlike the other cases, no refresh follows, so the state stays at
                    // RetryAction until something else changes it.
                    state.setValue(RetryAction.INSTANCE);
                    break;
                }
            case 2:
                {
                    OnboardingViewModel viewModel = f$0;
                    MutableStateFlow state = viewModel.state;
                    state.setValue(FinishAction.INSTANCE);
                    viewModel.refresh();
                    break;
                }
            default:
                {
                    OnboardingViewModel viewModel = f$0;
                    MutableStateFlow state = viewModel.state;
                    state.setValue(FinishAction.INSTANCE);
                    viewModel.refresh();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
