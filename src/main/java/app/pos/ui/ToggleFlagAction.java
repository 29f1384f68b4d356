/*
 * Click callback acting on PosViewModel: modes 0 and 1 flip search mode, and any other mode clears
 * the category filter and resets a Boolean flag to false.
 */
package app.pos.ui;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final int mode;
    public final PosViewModel viewModel;
    public final MutableState flagState;

    public ToggleFlagAction(int mode, PosViewModel viewModel, MutableState flagState) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.flagState = flagState;
    }

    public Object invoke() {
        switch (mode) {
            case 0: {
                // The new value is the negation of what the latest PosUiState reports; for
                // example, isSearchMode true leads to setSearchActive(false).
                boolean isSearch = !((PosUiState) flagState.getValue()).isSearchMode();
                viewModel.setSearchActive(isSearch);
                return uk.b0_2.a;
            }
            case 1: {

                boolean flavorMode = !((PosUiState) flagState.getValue()).isSearchMode();
                viewModel.setSearchActive(flavorMode);
                return uk.b0_2.a;
            }
            default:
                // In this mode flagState holds a Boolean, and the filter is cleared before the
                // flag is set to false.
                viewModel.setCategoryFilter(null);
                flagState.setValue(Boolean.FALSE);
                return uk.b0_2.a;
        }
    }
}
