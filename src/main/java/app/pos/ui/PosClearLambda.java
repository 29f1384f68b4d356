/*
 * A dismiss callback over three Compose states. It sets flagState false through
 * POSFragment.setBoolStateCopy, clears resultState to null, then sets confirmState true through
 * POSFragment.setBoolState. Both switch branches run the same three steps, so variant does not
 * change the outcome.
 */
package app.pos.ui;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.ui.pos.POSFragment;

import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class PosClearLambda implements Function0 {

    public final int variant;

    public final MutableState confirmState;

    public final MutableState flagState;

    public final MutableState resultState;

    /**
     * The parameters come in the order flag, result, confirm, which differs from the field order;
     * confirm is the third argument.
     */
    public PosClearLambda(final MutableState flagState, final MutableState resultState, final MutableState confirmState, final int variant) {
        this.variant = variant;
        this.flagState = flagState;
        this.resultState = resultState;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                POSFragment.setBoolStateCopy(this.flagState, false);
                this.resultState.setValue(null);
                POSFragment.setBoolState(this.confirmState, true);
                break;
            default:
                POSFragment.setBoolStateCopy(this.flagState, false);
                this.resultState.setValue(null);
                POSFragment.setBoolState(this.confirmState, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
