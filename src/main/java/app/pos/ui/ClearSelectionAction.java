/*
 * Runs a callback on click, and the mode chooses the guard around it: mode 0 checks the line items
 * held in a PosUiState, while every other mode first resets a Boolean state to false.
 */
package app.pos.ui;

import java.util.Collection;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ClearSelectionAction implements Function0 {
    public final int mode;
    public final Function0 action;
    /**
     * Holds a PosUiState in mode 0 and a Boolean in every other mode; a value of the other type
     * throws ClassCastException on the cast.
     */
    public final MutableState selectionState;

    public ClearSelectionAction(int mode, Function0 action, MutableState selectionState) {
        this.mode = mode;
        this.action = action;
        this.selectionState = selectionState;
    }

    public Object invoke() {
        switch (mode) {
            case 0:
                // In mode 0 the action fires only when the line item collection is non-empty, so
                // an empty cart makes the click do nothing.
                boolean hasItems = ((Collection)((PosUiState)selectionState.getValue()).getLineItems()).isEmpty() ^ true;
                if (hasItems) {
                    action.invoke();
                }
                return uk.b0_2.a;
            case 1:
                // The flag is cleared before the action runs, so the callback already sees false.
                selectionState.setValue(Boolean.FALSE);
                action.invoke();
                return uk.b0_2.a;
            case 2:
                selectionState.setValue(Boolean.FALSE);
                action.invoke();
                return uk.b0_2.a;
            default:
                selectionState.setValue(Boolean.FALSE);
                action.invoke();
                return uk.b0_2.a;
        }
    }
}
