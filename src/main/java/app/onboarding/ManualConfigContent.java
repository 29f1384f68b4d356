/*
 * A composable lambda for the manual configuration screen, whose behaviour is chosen by the
 * classId given at construction. Instance 0 draws a ScreenContainer whose content is a nested
 * instance 1 over the same fragment. Instance 1 calls NavHostScreens.hostScreen with a value taken
 * from the fragment by tc.v_2.b. Each call returns Unit.
 */
package app.onboarding;

import kotlin.jvm.functions.Function2;

import net.lorsavia.zw.wiiva.ui.onboarding.ManualConfigFragment;

import app.printsync.ScreenContainerKt;

import uk.Unit;
import androidx.compose.runtime.Composer;

public final class ManualConfigContent implements Function2 {
    public final int $r8$classId;
    public final ManualConfigFragment f$0;

    public ManualConfigContent(ManualConfigFragment manualConfigFragment, int classId) {
        this.$r8$classId = classId;
        this.f$0 = manualConfigFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (classId) {
            case 0:
                // Passes the composer whether the low two bits of changed differ from 2, together
                // with bit 0. If it declines to run, skipToGroupEnd skips this group's content.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // 51101362 is the fixed key of the nested instance 1 that ScreenContainer
                    // receives as its content.
                    ScreenContainerKt.ScreenContainer(x2.g_2.d(51101362, new ManualConfigContent(f$0, 1), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Uses the same skip test as case 0, applied to the inner content.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    NavHostScreens.INSTANCE.hostScreen(tc.v_2.b(f$0), null, composer, 0, 2); // 2: the view model is the default, Hilt's
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
