/*
 * Wraps one MutableState and a variant number fixed at construction, so each instance acts as a
 * no-argument callback that either writes a constant into the state or reads it. Variants 2, 7 and
 * 8 write TRUE; 0, 1, 3, 4, 5 and 9 to 12 write FALSE; 13 and every other number write null. Only
 * variant 6 reads, returning the current value instead of Unit.
 */
package app.daldara;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import lang.Unit;

public final class BooleanStateAction implements Function0 {
    // Selects which value is written to the state, or whether it is read.
    public final int classId;
    public final MutableState state;

    public BooleanStateAction(MutableState mutableState, int i) {
        this.classId = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.classId;
        MutableState mutableState = this.state;
        // Any number outside 0 to 13, including negatives, reaches the default branch and writes
        // null, the same as 13.
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                // The cast accepts null, so after a variant 13 write this returns null; a
                // non-Boolean value in the state makes it throw ClassCastException.
                return (Boolean) mutableState.getValue();
            case 7:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                mutableState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
