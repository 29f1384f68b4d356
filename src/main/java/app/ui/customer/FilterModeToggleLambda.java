/*
 * Toggles a search input mode held in a MutableState, and the variant decides whether the target
 * is TEXT or NUMERIC. Each toggle clears the view model's query before changing the mode, so
 * earlier text never carries into the new mode.
 */
package app.ui.customer;

import androidx.compose.runtime.MutableState;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class FilterModeToggleLambda implements Function0 {
    // 0 toggles text input, any other value toggles numeric input
    public final int variant;
    /**
     * Only setQuery is called on it, always with an empty string.
     */
    public final CustomerSearchViewModel listState;
    public final MutableState modeState;

    public FilterModeToggleLambda(CustomerSearchViewModel listState, MutableState modeState, int variant) {
        this.variant = variant;
        this.listState = listState;
        this.modeState = modeState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    MutableState modeState = this.modeState;
                    InputMode current = (InputMode) modeState.getValue();
                    InputMode target = InputMode.TEXT;
                    CustomerSearchViewModel listState = this.listState;
                    // Pressing the active mode turns input off (NONE), while pressing the other
                    // mode switches straight to the target. For example, from TEXT a variant 1
                    // call clears the query and sets NUMERIC, and a second variant 1 call sets
                    // NONE.
                    if (current == target) {
                        listState.setQuery("");
                        modeState.setValue(InputMode.NONE);
                    } else {
                        listState.setQuery("");
                        modeState.setValue(target);
                    }
                    return b0_2.a;
                }
            default:
                {
                    MutableState modeState = this.modeState;
                    InputMode current = (InputMode) modeState.getValue();
                    InputMode target = InputMode.NUMERIC;
                    CustomerSearchViewModel listState = this.listState;
                    if (current == target) {
                        listState.setQuery("");
                        modeState.setValue(InputMode.NONE);
                    } else {
                        listState.setQuery("");
                        modeState.setValue(target);
                    }
                    return b0_2.a;
                }
        }
    }
}
