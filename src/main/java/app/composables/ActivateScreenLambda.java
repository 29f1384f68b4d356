package app.composables;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.activate.ActivateComposeFragment;

import app.bridge2.Composer;

import app.printsync.ScreenContainerKt;
import app.printsync.ReceiptStatus2;

import app.util2.ComposeUtilsKt;

import core.Unit;

/**
 * Serves two screens chosen by variant. A variant of 0 wraps the content in ScreenContainer, and
 * every other value draws the registration screen for the fragment.
 */
public final class ActivateScreenLambda implements Function2 {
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
                // The screen draws only when shouldCompose allows it, otherwise its group is
                // skipped.
                if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    // The inner content is a new instance with variant 1, which lands in the
                    // default branch.
                    ScreenContainerKt.ScreenContainer(ComposeUtilsKt.rememberValue(-1384404392, new ActivateScreenLambda(fragment, 1), composer), composer, 6);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldCompose(changed & 1, (changed & 3) != 2)) {
                    RegistrationKt.RegistrationScreen(ReceiptStatus2.forFragment(fragment), null, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return Unit.INSTANCE;
        }
    }
}
