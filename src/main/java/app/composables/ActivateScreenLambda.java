/*
 * Renders an activation screen through one Function2 type, where the variant picks the body.
 * Variant 0 wraps ScreenContainer around a nested instance of variant 1, and that nested instance
 * draws RegistrationScreen from the fragment. Each call returns Unit.INSTANCE.
 */
package app.composables;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.activate.ActivateComposeFragment;

import androidx.compose.runtime.Composer;

import app.printsync.ScreenContainerKt;
import app.printsync.ReceiptStatus2;


import core.Unit;

public final class ActivateScreenLambda implements Function2 {
    /**
     * Any value other than 0 takes the registration branch, so only 0 draws the container.
     */
    public final int variant;
    public final ActivateComposeFragment fragment;

    public ActivateScreenLambda(ActivateComposeFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                // False is passed only when the low two bits of changed equal 2, which lets the
                // composer skip. For example, changed 2 gives 2 & 3 = 2 and may skip, while
                // changed 3 runs the body.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The nested instance shares this fragment and uses variant 1, so the
                    // container's content is the registration branch below.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-1384404392, new ActivateScreenLambda(fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Every variant other than 0 lands here, and the screen's state is built from
                    // the fragment on each run.
                    RegistrationKt.RegistrationScreen(ReceiptStatus2.forFragment(fragment), null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
