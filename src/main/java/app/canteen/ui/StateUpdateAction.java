/*
 * Zero-argument action that applies one of several updates to a CanteenViewModel, chosen by
 * caseIndex. Cases 0 and 1, and any index outside 0 to 4, replace receiptState with a copy
 * carrying a list in its ninth position and exactly one boolean set to true. Cases 2 and 4 both
 * call refreshCategoryFilter. Case 3 copies the state with only nulls and false under its own
 * mask.
 */
package app.canteen.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import uk.b0_2;

public final class StateUpdateAction implements Function0 {
    public final int caseIndex;
    public final CanteenViewModel owner;

    public StateUpdateAction(CanteenViewModel receiptViewModel, int i) {
        this.caseIndex = i;
        this.owner = receiptViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                MutableStateFlow mutableStateFlow2 = this.owner.receiptState;
                // Writes the state's own favouriteItems back and sets the sixteenth argument to
                // true. The mask 4071039 is shared with case 1 and the default case.
                mutableStateFlow2.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow2.getValue(), null, null, null, null, null, null, null, null, ((CanteenPosUiState) mutableStateFlow2.getValue()).favouriteItems, null, null, null, null, null, false, true, false, false, null, null, false, null, 4071039));
                break;
            case 1:
                MutableStateFlow mutableStateFlow22 = this.owner.receiptState;
                // Same mask as case 0, but the list slot gets vk.s_2.i and the seventeenth
                // argument is true.
                mutableStateFlow22.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow22.getValue(), null, null, null, null, null, null, null, null, vk.s_2.i, null, null, null, null, null, false, false, true, false, null, null, false, null, 4071039));
                break;
            case 2:
                this.owner.refreshCategoryFilter();
                break;
            case 3:
                MutableStateFlow mutableStateFlow23 = this.owner.receiptState;
                // With every argument null or false, the mask 3670015 alone determines which
                // components change.
                mutableStateFlow23.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow23.getValue(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, false, null, null, false, null, 3670015));
                break;
            case 4:
                this.owner.refreshCategoryFilter();
                break;
            default:
                CanteenViewModel receiptViewModel = this.owner;
                MutableStateFlow mutableStateFlow24 = receiptViewModel.receiptState;
                // Uses the items currently held in itemsFlow rather than a list from receiptState,
                // with the fifteenth argument set to true.
                mutableStateFlow24.setValue(CanteenPosUiState.copy$default((CanteenPosUiState) mutableStateFlow24.getValue(), null, null, null, null, null, null, null, null, (List) receiptViewModel.itemsFlow.getValue(), null, null, null, null, null, true, false, false, false, null, null, false, null, 4071039));
                break;
        }
        return b0_2.a;
    }
}
