/*
 * Compose content lambda for the payment method settings fragment, chosen by index. Index 0
 * composes a ScreenContainer whose content is a second instance of this class with index 1. That
 * inner instance reads the fragment's view model and renders the settings screen with a remembered
 * ActionDispatcher as its callback. Both branches skip their work when the composer reports
 * nothing to recompose.
 */
package app.payments;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.pos.settings.PaymentMethodSettingsFragment;

import app.overscroll.ActionDispatcher;

import p2.m_2;
import androidx.compose.runtime.Composer;

import app.printsync.ScreenContainerKt;

import uk.b0_2;
import kotlin.jvm.functions.Function0;

public final class PaymentSettingsLambda implements Function2 {
    public final int index;
    public final PaymentMethodSettingsFragment fragment;

    public PaymentSettingsLambda(PaymentMethodSettingsFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    // Index 0 wraps the screen in a container, any other index renders the settings screen
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int index = this.index;
        Composer composer = (Composer) composerArg;
        // Compose's changed flags; the low two bits describe the caller's inputs.
        int changed = (Integer) changedArg;
        switch (index) {
            case 0:
                // Low bits equal to 2 mean the inputs are unchanged, so the composer may allow
                // skipping the body; otherwise it must run.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The nested index-1 lambda is wrapped and passed as the container's content;
                    // 6 is passed as that call's changed flags.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-432459892, new PaymentSettingsLambda(fragment, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PaymentMethodSettingsFragment fragment = this.fragment;
                    PaymentMethodSettingsViewModel viewModel = (PaymentMethodSettingsViewModel) fragment.viewModel.getValue();
                    boolean fragmentChanged = composer.changedInstance(fragment);
                    Object remembered = composer.rememberedValue();
                    // The dispatcher is rebuilt only when the fragment instance differs or the
                    // remembered slot holds m_2.a, so recomposition reuses one callback object.
                    if (fragmentChanged || remembered == m_2.a) {
                        remembered = new ActionDispatcher(14, fragment);
                        composer.updateRememberedValue(remembered);
                    }
                    PaymentMethodSettingsScreenKt.PaymentMethodSettingsScreen(viewModel, (Function0) remembered, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return b0_2.a;
        }
    }
}
