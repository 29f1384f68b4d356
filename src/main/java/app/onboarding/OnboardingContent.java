/*
 * A composable lambda for the onboarding screen, whose behaviour is chosen by the classId given at
 * construction. Instance 0 wraps a nested instance 1 in a ScreenContainer. Instance 1 calls
 * NavHostScreens.stateScreen with a value derived from the fragment by tc.v_2.b and with the
 * fragment's P() result. Each call returns Unit.
 */
package app.onboarding;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.onboarding.OnboardingFragment;

import app.printsync.ScreenContainerKt;

import uk.Unit;
import androidx.compose.runtime.Composer;

public final class OnboardingContent implements Function2 {
    public final int $r8$classId;
    public final OnboardingFragment f$0;

    public OnboardingContent(OnboardingFragment onboardingFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = onboardingFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (classId) {
            case 0:
                // Asks the composer whether to run, based on the low two bits of changed and on
                // bit 0. Otherwise it skips to the end of the group.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // -270385646 is the fixed key of the nested instance 1 passed to
                    // ScreenContainer as its content.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(-270385646, new OnboardingContent(f$0, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    u6.s_2 fragment = f$0;
                    // The fragment supplies both the first argument, through tc.v_2.b, and the
                    // second, through P().
                    NavHostScreens.INSTANCE.stateScreen(tc.v_2.b(fragment), fragment.P(), null, composer, 0, 4); // 4: the view model is the default, Hilt's
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
