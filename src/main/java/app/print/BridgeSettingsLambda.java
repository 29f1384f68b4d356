/*
 * Builds the bridge settings screen in two stages selected by caseIndex. Index 0 wraps the content
 * in ScreenContainer, passing x2.g_2.d a new instance with index 1. Any other index reads the
 * fragment's BridgeSettingsViewModel and hands it to PrinterComposables.PrinterScreen with three
 * remembered navigation callbacks. Both stages may skip work when the Composer reports that
 * nothing changed.
 */
package app.print;

import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import app.printsync.ScreenContainerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.settings.bridge.BridgeSettingsFragment;
import app.lang.Unit;

public final class BridgeSettingsLambda implements Function2 {

    public final BridgeSettingsFragment fragment;

    public BridgeSettingsLambda(BridgeSettingsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int int0 = (int) obj1;
        BridgeSettingsFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0: {
                // The first argument is true unless the low two bits of int0 equal 2; for int0 = 2
                // it is false and the Composer may skip, while int0 = 0 forces the body to run.
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    ScreenContainerKt.ScreenContainer(
                            x2.g_2.d(
                                    1873365201,
                                    new BridgeSettingsLambda(fragment, 1),
                                    composer
                            ),
                            composer,
                            6
                    );
                } else {
                    // Skipping keeps the content emitted by the previous composition.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    BridgeSettingsViewModel value =
                            ((BridgeSettingsViewModel) fragment.getViewModel().getValue());
                    // Each remember block reads the next slot, so the back, log and summary
                    // actions must be created in this order every time; a new action is stored
                    // only when the fragment changed or the slot equals ComposeStaticState.EMPTY.
                    boolean b = composer.changed(fragment);
                    Object object = composer.rememberedValue();
                    Object empty = ComposeStaticState.EMPTY;
                    if (b || object == empty) {
                        object = new BridgeNavigationAction(fragment, 0);
                        composer.updateRememberedValue(object);
                    }
                    Function0 function0 = (Function0) object;
                    boolean b1 = composer.changed(fragment);
                    Object object1 = composer.rememberedValue();
                    if (b1 || object1 == empty) {
                        object1 = new BridgeNavigationAction(fragment, 1);
                        composer.updateRememberedValue(object1);
                    }
                    Function0 function01 = (Function0) object1;
                    boolean b2 = composer.changed(fragment);
                    Object object2 = composer.rememberedValue();
                    if (b2 || object2 == empty) {
                        object2 = new BridgeNavigationAction(fragment, 2);
                        composer.updateRememberedValue(object2);
                    }
                    // Callbacks go in back, log, summary order, matching BridgeNavigationAction
                    // indexes 0, 1 and 2.
                    PrinterComposables.PrinterScreen(value, function0, function01, (Function0) object2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int caseIndex;
}
