package app.print;

import app.bridge2.ComposeStaticState;
import app.bridge2.Composer;
import app.printsync.ScreenContainerKt;
import app.text.MultiTaskFunction;
import app.util2.ComposeUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.settings.bridge.PrintLogFragment;
import app.lang.Unit;

/**
 * caseIndex 0 wraps the screen in ScreenContainer, and any other value renders printScreen for
 * fragment.
 */
public final class PrintLogLambda implements Function2 {

    public final PrintLogFragment fragment;

    public PrintLogLambda(PrintLogFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int int0 = (int) obj1;
        PrintLogFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0: {
                if (composer.m_conditionalGroupStart(1 & int0, 2 != (3 & int0))) {
                    // The container content is a remembered instance with caseIndex 1, which
                    // reaches the default branch with the same fragment.
                    ScreenContainerKt.ScreenContainer(
                            ComposeUtilsKt.rememberValue(
                                    1919871099,
                                    new PrintLogLambda(fragment, 1),
                                    composer
                            ),
                            composer,
                            6
                    );
                } else {
                    composer.m_rememberState();
                }
                return Unit.INSTANCE;
            }

            default: {
                if (composer.m_conditionalGroupStart(1 & int0, 2 != (3 & int0))) {
                    PrintViewModel value = ((PrintViewModel) fragment.viewModel.getValue());
                    // The callback is cached in the next slot and rebuilt only when fragment
                    // changes or the slot is empty, so printScreen receives a stable instance.
                    boolean c = composer.m_changedObj(fragment);
                    Object o = composer.m_nextSlot();
                    if (c || o == ComposeStaticState.EMPTY) {
                        o = new MultiTaskFunction(16, fragment);
                        composer.m_updateValue(o);
                    }
                    PrintScreensKt.printScreen(value, (Function0) o, composer, 0);
                } else {
                    composer.m_rememberState();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int caseIndex;
}
