/*
 * When invoked, builds a CombineOrderCoroutine from the fragment and its two states. It passes
 * that coroutine to no.z_2.z with a value obtained from the fragment through
 * androidx.lifecycle.x0_2.g.
 */
package app.pos.ui;

import kotlin.jvm.functions.Function0;

import net.lorsavia.zw.wiiva.ui.pos.POSFragment;

import androidx.compose.runtime.MutableState;

import uk.Unit;

/** @noinspection ALL*/
public final class PosRefreshLambda implements Function0 {

    public final int variant;

    public final POSFragment fragment;

    public final MutableState stateOne;

    public final MutableState stateTwo;

    public PosRefreshLambda(final POSFragment fragment, final MutableState stateOne, final MutableState stateTwo, final int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
    }

    @Override
    public final Object invoke() {
        // The mapping is inverted: variant 0 gives CombineOrderCoroutine mode 1, and every other
        // variant, negatives included, gives mode 0.
        switch (this.variant) {
            case 0: {
                POSFragment target = this.fragment;
                no.z_2.z(androidx.lifecycle.x0_2.g(target), null, null, new CombineOrderCoroutine(target,
                        this.stateOne, this.stateTwo, 1), 3);
                break;
            }
            default: {
                POSFragment target = this.fragment;
                no.z_2.z(androidx.lifecycle.x0_2.g(target), null, null, new CombineOrderCoroutine(target,
                        this.stateOne, this.stateTwo, 0), 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
