/*
 * Builds the ticket activity screen in two stages chosen by caseIndex. Index 0 places the content
 * in ScreenContainer through x2.g_2.d, using a new instance with index 1. Any other index reads
 * the fragment's PrintEventsViewModel2 and passes it with one remembered callback to
 * ReceiptComposables.OrderDetailsScreen.
 */
package app.print;

import app.bridge2.ComposeStaticState;
import androidx.compose.runtime.Composer;
import app.printsync.ScreenContainerKt;
import app.text.MultiTaskFunction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import net.lorsavia.zw.wiiva.ui.settings.bridge.TicketActivityFragment;
import app.lang.Unit;

public final class TicketActivityLambda implements Function2 {

    public final TicketActivityFragment fragment;

    public TicketActivityLambda(TicketActivityFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Composer composer = (Composer) obj0;
        int int0 = (int) obj1;
        TicketActivityFragment fragment = this.fragment;
        switch (caseIndex) {
            case 0: {
                // The body runs unless the low two bits of int0 equal 2 and skipping is allowed,
                // in which case skipToGroupEnd leaves the prior output in place.
                if (composer.shouldExecute(2 != (3 & int0), 1 & int0)) {
                    ScreenContainerKt.ScreenContainer(
                            x2.g_2.d(
                                    331977267,
                                    new TicketActivityLambda(fragment, 1),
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
                    PrintEventsViewModel2 value = ((PrintEventsViewModel2) fragment.getViewModel().getValue());
                    // MultiTaskFunction(18, fragment) is kept across recompositions and recreated
                    // only when the fragment differs from the last one seen or the slot equals
                    // ComposeStaticState.EMPTY.
                    boolean c = composer.changed(fragment);
                    Object o = composer.rememberedValue();
                    if (c || o == ComposeStaticState.EMPTY) {
                        o = new MultiTaskFunction(18, fragment);
                        composer.updateRememberedValue(o);
                    }
                    ReceiptComposables.OrderDetailsScreen(value, (Function0) o, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int caseIndex;
}
