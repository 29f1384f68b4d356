package app.pos.ui;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.ui.pos.POSFragment;

import app.bridge2.y0_2;

import uk.Unit;

/** @noinspection ALL*/
public final class PosClearLambda implements Function0 {

    public final int variant;

    public final y0_2 confirmState;

    public final y0_2 flagState;

    public final y0_2 resultState;

    public PosClearLambda(final y0_2 flagState, final y0_2 resultState, final y0_2 confirmState, final int variant) {
        this.variant = variant;
        this.flagState = flagState;
        this.resultState = resultState;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same three writes in the same order: flag false, result null,
        // then confirmState true.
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
