/*
 * Builds the server tickets screen in two stages chosen by caseIndex. Index 0 wraps the content in
 * ScreenContainer through x2.g_2.d with a new instance of index 1. Any other index reads the
 * fragment's PrintEventsViewModel and calls TicketComposables.TicketsScreen with two remembered
 * callbacks, a Function0 and a Function1.
 */
package app.print;

import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import app.printsync.ScreenContainerKt;
import app.text.MultiTaskFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.settings.bridge.ServerTicketsFragment;
import app.actions.FragmentLambda;
import app.lang.Unit;

public final class ServerTicketsLambda implements Function2 {

    public final ServerTicketsFragment fragment;

    public ServerTicketsLambda(ServerTicketsFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int int0 = (int) obj1;
        ServerTicketsFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0: {
                // With int0 = 2 the first argument is false and the Composer may skip; with int0 =
                // 0 or 1 the body runs.
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    ScreenContainerKt.ScreenContainer(
                            x2.g_2.d(
                                    -2118935453,
                                    new ServerTicketsLambda(fragment, 1),
                                    composer
                            ),
                            composer,
                            6
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            default: {
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    PrintEventsViewModel value = ((PrintEventsViewModel) fragment.getViewModel().getValue());
                    // The two remember blocks read consecutive slots, so their order must stay
                    // fixed; each object is rebuilt only when the fragment changed or its slot
                    // equals ComposeStaticState.EMPTY, and is otherwise reused as is.
                    boolean c = composer.changed(fragment);
                    Object o = composer.rememberedValue();
                    Object empty = ComposeStaticState.EMPTY;
                    if (c || o == empty) {
                        o = new MultiTaskFunction(17, fragment);
                        composer.updateRememberedValue(o);
                    }
                    Function0 function0 = (Function0) o;
                    boolean c2 = composer.changed(fragment);
                    Object o2 = composer.rememberedValue();
                    if (c2 || o2 == empty) {
                        o2 = new FragmentLambda(16, fragment);
                        composer.updateRememberedValue(o2);
                    }
                    // The MultiTaskFunction(17) object is passed as the Function0 and the
                    // FragmentLambda(16) object as the Function1, with flags 0.
                    TicketComposables.TicketsScreen(value, function0, (Function1) o2, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int caseIndex;
}
