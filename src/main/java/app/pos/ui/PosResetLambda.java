/*
 * Resets a flag state and a result state in one of five ways chosen by variant; each branch writes
 * both states.
 */
package app.pos.ui;

import app.account.ui.LoginComposables;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.ui.pos.POSFragment;

import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class PosResetLambda implements Function0 {

    public final int variant;

    public final MutableState flagState;

    public final MutableState resultState;

    public PosResetLambda(final MutableState flagState, final MutableState resultState, final int variant) {
        this.variant = variant;
        this.flagState = flagState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 set the flag false through POSFragment.setBoolState or setBoolStateCopy
        // and clear the result. Variant 2 flips the flag from the value read by
        // LoginComposables.getBooleanState, and 3 writes false directly. Any other variant does
        // the reverse: it nulls the flag and sets the result to true.
        switch (this.variant) {
            case 0:
                POSFragment.setBoolState(this.flagState, false);
                this.resultState.setValue(null);
                break;
            case 1:
                POSFragment.setBoolStateCopy(this.flagState, false);
                this.resultState.setValue(null);
                break;
            case 2:
                // Each call reads and then writes, so two calls in a row bring the flag back:
                // false becomes true, then false again.
                this.flagState.setValue(!LoginComposables.INSTANCE.getBooleanState(this.flagState));
                this.resultState.setValue(null);
                break;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                this.resultState.setValue(null);
                break;
            default:
                this.flagState.setValue(null);
                this.resultState.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
