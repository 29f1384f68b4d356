/*
 * A Function0 that writes the view model's mutableIsSaving flow. Id 0 sets it to true, and any
 * other id, for example 1, sets it to false. Both cases return Unit. One class serves both
 * callbacks, so the id passed to the constructor decides the direction.
 */
package app.exchangerate;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import stdlib.Unit;

public final class ToggleAction implements Function0 {
    public final int $r8$classId;
    public final ExchangeRateListViewModel f$0;

    public ToggleAction(ExchangeRateListViewModel exchangeRateListViewModel, int $r8$classId) {
        this.$r8$classId = $r8$classId;
        this.f$0 = exchangeRateListViewModel;
    }

    @Override
    public final Object invoke() {
        ExchangeRateListViewModel exchangeRateListViewModel = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                MutableStateFlow stateFlow = exchangeRateListViewModel.mutableIsSaving;
                Boolean value = Boolean.TRUE;
                stateFlow.setValue(value);
                break;
            }
            default: {
                MutableStateFlow stateFlow2 = exchangeRateListViewModel.mutableIsSaving;
                Boolean value = Boolean.FALSE;
                stateFlow2.setValue(value);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
