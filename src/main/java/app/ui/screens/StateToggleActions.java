/*
 * Packs thirty small actions on one MutableState into a Function0: ids 0 to 28 plus a default,
 * with id choosing the action on each call. Most of them write to the state: they flip a Boolean,
 * set TRUE, FALSE or null, or store b0_2.a. Ids 1, 2 and 8 instead read the state as
 * LayoutCoordinates and return it. The caller must pair each id with a state of the matching type,
 * because the branches cast without checking.
 */
package app.ui.screens;

import cn.h0_2;

import androidx.compose.runtime.MutableState;

import uk.b0_2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class StateToggleActions implements Function0 {
    // Selects which state change runs on invoke.
    public final int id;
    public final MutableState mutableState;

    /**
     * Nothing checks i, so an id above 28 or below 0 falls to the default and sets TRUE.
     */
    public StateToggleActions(MutableState mutableState, int i) {
        this.id = i;
        this.mutableState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                MutableState mutableState = this.mutableState;
                // The flip reads and then writes, so the state must hold a non-null Boolean, since
                // null would fail on unboxing. For example, false becomes true, and a second call
                // restores false.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return b0_2.a;
            case 1:
                // Returns the stored coordinates themselves rather than b0_2.a, so the caller gets
                // the LayoutCoordinates object as the result.
                LayoutCoordinates popupLayoutInfo = (LayoutCoordinates) this.mutableState.getValue();
                if (popupLayoutInfo != null) {
                    return popupLayoutInfo;
                }
                // On null, o1.a_2.d is called with the message and then h0_2 is thrown, so a read
                // before the state is set fails instead of returning null.
                o1.a_2.d("Required value was null.");
                throw new h0_2();
            case 2:
                LayoutCoordinates popupLayoutInfo2 = (LayoutCoordinates) this.mutableState.getValue();
                if (popupLayoutInfo2 != null) {
                    return popupLayoutInfo2;
                }
                o1.a_2.d("Required value was null.");
                throw new h0_2();
            case 3:
                MutableState mutableState2 = this.mutableState;
                // Ids 3, 4 and 22 flip the state the same way as id 0.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return b0_2.a;
            case 4:
                MutableState mutableState3 = this.mutableState;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return b0_2.a;
            case 5:
                // Ids 5, 6, 7, 12, 13, 15, 17, 19, 20, 21, 27 and 28 write FALSE whatever the
                // current value, so repeated calls leave the same result.
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 6:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 7:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 8:
                LayoutCoordinates popupLayoutInfo3 = (LayoutCoordinates) this.mutableState.getValue();
                if (popupLayoutInfo3 != null) {
                    return popupLayoutInfo3;
                }
                o1.a_2.d("Required value was null.");
                throw new h0_2();
            case 9:
                // Ids 9, 14, 24 and 25 clear the state to null. A later read of that same state
                // through id 1, 2 or 8 would then throw.
                this.mutableState.setValue(null);
                return b0_2.a;
            case 10:
                // Ids 10, 11, 16, 18, 23 and the default write TRUE.
                this.mutableState.setValue(Boolean.TRUE);
                return b0_2.a;
            case 11:
                this.mutableState.setValue(Boolean.TRUE);
                return b0_2.a;
            case 12:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 13:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 14:
                this.mutableState.setValue(null);
                return b0_2.a;
            case 15:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 16:
                this.mutableState.setValue(Boolean.TRUE);
                return b0_2.a;
            case 17:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 18:
                this.mutableState.setValue(Boolean.TRUE);
                return b0_2.a;
            case 19:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 20:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 21:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 22:
                MutableState mutableState4 = this.mutableState;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return b0_2.a;
            case 23:
                this.mutableState.setValue(Boolean.TRUE);
                return b0_2.a;
            case 24:
                this.mutableState.setValue(null);
                return b0_2.a;
            case 25:
                this.mutableState.setValue(null);
                return b0_2.a;
            case 26:
                MutableState mutableState5 = this.mutableState;
                kotlin.Unit unit = b0_2.a;
                // Id 26 stores b0_2.a, the kotlin.Unit value that the other branches return, and
                // returns that same value.
                mutableState5.setValue(unit);
                return unit;
            case 27:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            case 28:
                this.mutableState.setValue(Boolean.FALSE);
                return b0_2.a;
            default:
                this.mutableState.setValue(Boolean.TRUE);
                return b0_2.a;
        }
    }

}
